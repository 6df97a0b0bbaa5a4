/*
 * Checks the dictionary store directly: prefix searches in both languages, word details, random
 * words and quiz options, suggestions, history and favourites. A repository is created on the
 * application and started before each test. Several members are static and are called both through
 * the class and through that instance, which in Java reach the same members. Word ids come from
 * question, which parses the first key of a one-result exact search.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.eltefen.translate.englishtogujarati.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import model.Question;
import model.Suggestion;
import model.WordDetail;

@RunWith(RobolectricTestRunner.class)
public class WordRepositoryTest {

    WordRepository repository;

    @Before
    public void open() {
        repository = new WordRepository(RuntimeEnvironment.getApplication());
        repository.start();
    }

    /** The word's question, its id found through an exact English search. */
    static Question question(String word) {
        Question question = new Question();
        question.setWord(word);
        // Keys are ids held as strings; the parsed id is stored with setPosition and read back
        // through getId in the tests below.
        question.setPosition(Integer.parseInt(WordRepository.searchEnglish(word, 1).keySet().iterator().next()));
        return question;
    }

    @Test
    public void searchesByPrefixWithinLimit() {
        // English search returns id-to-word entries in word order with the prefix itself included,
        // so go comes before goal, gold and good; a limit of 2 keeps only two.
        assertEquals(Arrays.asList("go", "goal", "gold", "good"), new ArrayList<>(repository.searchEnglish("go", 10).values()));
        assertEquals(2, repository.searchEnglish("go", 2).size());
        // Gujarati search matches on the start of the translation and returns translations as its
        // values.
        HashMap<String, String> gujarati = repository.searchGujarati("સ", 3);
        assertEquals(3, gujarati.size());
        for (String translation : gujarati.values()) assertTrue(translation.startsWith("સ"));
        // A prefix with no match gives an empty map, not null.
        assertTrue(repository.searchEnglish("zz", 10).isEmpty());
    }

    @Test
    public void detailRandomWordAndQuiz() {
        int id = question("water").getId();
        assertEquals("water", WordRepository.getWord(id));
        WordDetail detail = WordRepository.getWordDetail(id);
        assertEquals("પાણી", detail.getTranslation());
        assertEquals("waw-ter", detail.getPronunciation());
        assertEquals("The clear liquid that falls as rain.", detail.getDefinition());
        assertEquals("Please give me a glass of water.", detail.getExample());

        Question random = repository.getRandomWord();
        // A random word's serial maps back to the same word, and its hint is its translation.
        assertEquals(random.getWord(), WordRepository.getWord(random.getSerial()));
        assertEquals(WordRepository.getWordDetail(random.getId()).getTranslation(), repository.getHint(random.getId()));

        Question quiz = WordRepository.randomQuestion();
        // randomOptions is called after randomQuestion and must give three options, none of them
        // equal to that question's answer.
        ArrayList<String> options = WordRepository.randomOptions();
        String answer = WordRepository.getAnswer(quiz);
        assertEquals(WordRepository.getWordDetail(quiz.getId()).getTranslation(), answer);
        assertEquals(3, options.size());
        assertFalse(options.contains(answer));
    }

    @Test
    public void suggestsByPrefix() {
        ArrayList<Suggestion> suggestions = WordRepository.getSuggestions("bo", 10);
        // Three words start with bo: the first is boat with its pronunciation, and the second's
        // position leads to book.
        assertEquals(3, suggestions.size());
        assertEquals("boat", suggestions.get(0).getWord());
        assertEquals("boht", suggestions.get(0).getPronunciation());
        assertEquals("book", WordRepository.getWord(suggestions.get(1).getPosition()));
        // The limit caps the suggestions just as it caps searches.
        assertEquals(2, WordRepository.getSuggestions("bo", 2).size());
    }

    @Test
    public void keepsHistory() {
        repository.addToHistory(question("good"));
        repository.addToHistory(question("hello"));
        repository.addToHistory(question("good"));
        // Adding good a second time moves it after hello instead of keeping a duplicate, so the
        // values run from oldest to latest.
        assertEquals(Arrays.asList("hello", "good"), new ArrayList<>(repository.getHistory().values()));
        // History keys are the word ids as strings.
        assertTrue(repository.getHistory().containsKey("" + question("hello").getId()));
        repository.deleteAllHistory();
        assertTrue(repository.getHistory().isEmpty());
    }

    @Test
    public void togglesFavourites() {
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        Question friend = question("friend");
        // The state is returned as text: add fav when the word is absent and fav when it is
        // stored.
        assertEquals("add fav", repository.getFavouriteState(friend.getId()));
        WordRepository.toggleFavourite(icon, RuntimeEnvironment.getApplication(), friend);
        assertEquals("fav", repository.getFavouriteState(friend.getId()));
        // Toggling also swaps the icon's drawable: fav_icon on adding and fav_unpress_icon on
        // removing.
        assertEquals(R.drawable.fav_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Favourites map the id string to the word.
        assertEquals("friend", repository.getFavourites().get("" + friend.getId()));
        WordRepository.toggleFavourite(icon, RuntimeEnvironment.getApplication(), friend);
        assertEquals("add fav", repository.getFavouriteState(friend.getId()));
        assertEquals(R.drawable.fav_unpress_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        WordRepository.toggleFavourite(icon, RuntimeEnvironment.getApplication(), question("book"));
        // deleteAllFavourites clears the list even while book is still stored.
        repository.deleteAllFavourites();
        assertTrue(repository.getFavourites().isEmpty());
    }
}
