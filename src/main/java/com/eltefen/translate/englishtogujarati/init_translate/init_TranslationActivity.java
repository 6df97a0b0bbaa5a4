package com.eltefen.translate.englishtogujarati.init_translate;

public class init_TranslationActivity extends base.BaseActivity {}
