/*
 * Runs a test over the lesson's ChineseText list using two counters, both reset by onReplay:
 * question, the index shown, and fish, the lives left. Each question shows the pinyin and gives
 * handWriteView the expected character. onClickCheck asks the view whether the drawing matches,
 * takes a fish on a miss and shows the answer with a verdict. onClickNext moves on or calls
 * showDone, and onFinishTest adds the lesson to the history through SharedPrefsUtils.addIdHistory
 * only when fish remain. The writing, checking and done panels are switched so that one shows at a
 * time.
 */
package com.jalnotia.chinesewriting.ui.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.custom.HandWriteView;
import com.jalnotia.chinesewriting.ui.model.ChineseText;
import com.jalnotia.chinesewriting.ui.utils.Audio;
import com.jalnotia.chinesewriting.ui.utils.SharedPrefsUtils;

import java.util.List;

/**
 * Test screen: the user writes each character of the lesson from its pinyin. A wrong answer
 * costs one of three fish; the lesson is passed when a fish is left at the end, and a passed
 * lesson goes into the history that the home screen marks.
 */
public class TestActivity extends BaseActivity {
    /**
     * Lives per attempt; showFish has three icons, so a larger value would still show only three.
     */
    private static final int FISH = 3;

    /**
     * Filled by ButterKnife.bind in setUpView.
     */
    ImageView imgFish1;
    ImageView imgFish2;
    ImageView imgFish3;
    ImageView imgFinish;
    ImageView imageReward;
    HandWriteView handWriteView;
    TextView txtText;
    TextView txtTextPinyinHint;
    TextView txtRomaji;
    View viewCheckTest;
    View viewHandWriting;
    View viewDoneTest;
    ProgressBar progressBar;

    /**
     * Looked up with findViewById in setUpView rather than bound.
     */
    private TextView txtVerdict;
    private TextView txtDoneResult;
    private int lessonId;
    private List<ChineseText> texts;
    private Audio audio;
    /**
     * 0-based index into texts of the question shown.
     */
    private int question;
    private int fish;

    public static Intent newInstance(Context context, int lessonId) {
        return new Intent(context, TestActivity.class).putExtra(EXTRA_LESSON_ID, lessonId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    protected void setUpView() {
        setUnBinder(ButterKnife.bind(this));
        initAds(true, true, true);
        txtVerdict = findViewById(R.id.txt_verdict);
        txtDoneResult = findViewById(R.id.txt_done_result);
        audio = new Audio(this);
        lessonId = getIntent().getIntExtra(EXTRA_LESSON_ID, 0);
        texts = getLesson(lessonId).getListText();
        // The max is the number of questions; showQuestion sets question + 1, so the last question
        // fills the bar.
        progressBar.setMax(texts.size());
        // onReplay sets the starting state and shows the first question, so opening the screen and
        // replaying share one path.
        onReplay();
    }

    private void showQuestion() {
        ChineseText text = texts.get(question);
        txtTextPinyinHint.setText(text.getPinyin());
        handWriteView.setTextResult(text.getText());
        progressBar.setProgress(question + 1);
        viewHandWriting.setVisibility(View.VISIBLE);
        viewCheckTest.setVisibility(View.GONE);
        viewDoneTest.setVisibility(View.GONE);
    }

    private void showFish() {
        // Example: with fish at 2, icons 1 and 2 show and icon 3 is hidden; INVISIBLE keeps its
        // space, so the remaining icons do not shift.
        imgFish1.setVisibility(fish >= 1 ? View.VISIBLE : View.INVISIBLE);
        imgFish2.setVisibility(fish >= 2 ? View.VISIBLE : View.INVISIBLE);
        imgFish3.setVisibility(fish >= 3 ? View.VISIBLE : View.INVISIBLE);
    }

    protected void onClickCheck() {
        ChineseText text = texts.get(question);
        // The view compares the drawing with the character given in showQuestion.
        boolean right = handWriteView.checkResultTests();
        if (!right) {
            // Once fish reaches 0, the next onClickNext ends the test instead of going on.
            fish--;
            showFish();
        }
        txtText.setText(text.getText());
        txtRomaji.setText(text.getPinyin());
        txtVerdict.setText(right ? R.string.right : R.string.wrong);
        viewHandWriting.setVisibility(View.GONE);
        viewCheckTest.setVisibility(View.VISIBLE);
    }

    /**
     * The next question, or the result after the last one or once no fish is left.
     */
    protected void onClickNext() {
        // Example: with 5 questions, index 4 is the last; with a third wrong answer at index 2,
        // fish is 0 and the test ends early.
        if (fish == 0 || question == texts.size() - 1) {
            showDone();
        } else {
            question++;
            showQuestion();
        }
    }

    private void showDone() {
        // Passed means at least one fish is left, so up to two wrong answers still pass.
        boolean passed = fish > 0;
        imgFinish.setImageResource(passed ? R.drawable.ic_finish : R.drawable.ic_finish_grey);
        imageReward.setVisibility(passed ? View.VISIBLE : View.INVISIBLE);
        txtDoneResult.setText(passed ? R.string.test_passed : R.string.test_failed);
        viewHandWriting.setVisibility(View.GONE);
        viewCheckTest.setVisibility(View.GONE);
        viewDoneTest.setVisibility(View.VISIBLE);
    }

    protected void onFinishTest() {
        if (fish > 0) {
            // Only a passed test enters the history, and addIdHistory leaves an id that is already
            // there unchanged.
            SharedPrefsUtils.addIdHistory(this, lessonId);
        }
        finish();
    }

    protected void onReplay() {
        question = 0;
        fish = FISH;
        showFish();
        showQuestion();
    }

    protected void onClickSpeak() {
        // Plays the current question's raw clip, or speaks the character when there is none.
        audio.speak(texts.get(question));
    }

    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the TextToSpeech engine before the activity goes.
        audio.shutdown();
        super.onDestroy();
    }
}
