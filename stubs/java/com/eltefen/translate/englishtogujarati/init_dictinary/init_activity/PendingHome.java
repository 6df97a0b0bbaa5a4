package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import base.BaseActivity;

/**
 * TEMPORARY, until issue 9 brings the real init_MainHomeActivity into the build: the learning
 * screens name the home screen's class for "back". Delete this file when issue 9 is merged.
 */
class init_MainHomeActivity extends BaseActivity {
}
