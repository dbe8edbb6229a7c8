/*
 * Shows a timed test paper inside a centered view: it lists the questions through
 * TestPaperAdapter, counts down a time limit on a Chronometer and reports the answers through
 * SubmitListener. loadPaper fills the list and starts the countdown, so initViews must already
 * have created the adapter and bound the views. The countdown, the submit button and the confirm
 * dialog all end in submitPaper, which stops the timer, clears the saved time in App, hides the
 * view and passes on the answer strings built by collectAnswers. saveCountDown stores the
 * remaining seconds in App so that the next loadPaper resumes from them.
 */
package com.brivilio.swwy.widget.video;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.TestPaperAdapter;
import com.brivilio.swwy.entity.SubjectEntity;
import com.brivilio.swwy.entity.TestPaperEntity;
import com.brivilio.swwy.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TestPaperView extends BaseCenterView implements View.OnClickListener {

    public interface PaperEventListener {
        void onCancel();
        void onSubmit(int paperId, String subjectIds, String subjectAnswers, int usedTime);
    }

    public interface SubmitListener {
        void onPaperSubmitted(int paperId, String subjectIds, String subjectAnswers, int usedTime);
    }

    private TextView instructionText;
    private Chronometer countDownView;
    private ListView answerList;
    private TestPaperAdapter adapter;
    private List<SubjectEntity> subjects;
    /**
     * Number of questions in the loaded paper; in answer mode, submitting is refused while the
     * adapter holds fewer answers than this.
     */
    private int subjectCount;
    private View.OnClickListener confirmListener;
    private TestPaperEntity paper;
    private int totalSeconds;
    /**
     * Seconds left on the countdown; it starts at the saved time or at totalSeconds and drops by
     * one on each chronometer tick.
     */
    private int remainingSeconds;

    /**
     * Set by collectAnswers as totalSeconds minus remainingSeconds, so a resumed countdown still
     * counts the time used before it was saved.
     */
    private int usedSeconds;
    private SubmitListener submitListener;
    private String subjectIds = "";
    private String subjectAnswers = "";

    /**
     * In answer mode, an incomplete paper brings up the notice dialog, and a complete one has its
     * answers collected before the confirm dialog opens. In any other mode, the click goes
     * straight to handleSubmit.
     */
    @Override
    public void onClick(View v) {
        if (isAnswer) {
            if (subjectCount > adapter.getAnswers().size()) {
                showNotifyDialog(getContext());
            } else {
                collectAnswers();
                showSubmitDialog(getContext(), v);
            }
        } else{
            handleSubmit(v);
        }
    }

    /**
     * Outside answer mode it clears the saved time and hides the view without calling
     * submitListener, then passes the click on to confirmListener.
     */
    private void handleSubmit(View v) {
        if (isAnswer) {
            if (subjectCount > adapter.getAnswers().size()) {
                showNotifyDialog(getContext());
                return;
            }else {
                collectAnswers();
                submitPaper();
            }
        } else {
            App.getInstance().setPaperTimeLeft(0);
            setVisibility(GONE);
        }
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }

    /**
     * Opens a full-screen confirm dialog. Confirm submits and then forwards the original button
     * view v to confirmListener; cancel only closes the dialog, so the countdown keeps running.
     */
    public void showSubmitDialog(Context context, final View v) {
        final Dialog dialog = new Dialog(context, R.style.CardDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_submit_test_pager, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button submit = (Button) layout.findViewById(R.id.option);
        Button cancel = (Button) layout.findViewById(R.id.cancel);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPaper();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Full-screen notice with a single button that only closes it; outside touches are ignored.
     */
    public static void showNotifyDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CardDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_notify, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button submit = (Button) layout.findViewById(R.id.option);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.getWindow();
        //设置点击外部的时候是否可以dismiss掉dialog
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    public void setOnConfirmBtnClickedListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    private boolean isAnswer = false;

    public TestPaperView(Context context) {
        super(context);
    }

    public TestPaperView(Context context, AttributeSet set) {
        super(context, set);
    }

    public TestPaperView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    /**
     * If the adapter does not exist yet, only the flag is stored and the adapter is not told about
     * the mode.
     */
    public void setIsAnswer(boolean answer){
        isAnswer = answer;
        if(adapter != null)
            adapter.setAnswerMode(isAnswer);
    }

    public void setSubmitPaperListener(SubmitListener listener) {
        submitListener = listener;
    }

    /**
     * The adapter gets the paper's own subject list, not the subjects field, and subjectCount is
     * taken from that list for the completeness check in onClick.
     */
    public void loadPaper(TestPaperEntity paper) {
        this.paper = paper;
        List<SubjectEntity> subjects = this.paper.getSubjects();
        subjectCount = subjects.size();
        adapter.replaceSubjects(subjects);
        showPaperInfo();
        setVisibility(VISIBLE);
    }

    /**
     * A stored value of zero counts as "nothing saved", so initCountDown then restarts from the
     * full time.
     */
    public void saveCountDown(){
        App.getInstance().setPaperTimeLeft(remainingSeconds);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void initViews() {
        bindViews();
        setupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_paper;
    }

    private void bindViews() {
        instructionText = (TextView)findViewById(R.id.test_paper_instro_tv);
        countDownView = (Chronometer)findViewById(R.id.test_paper_count_down_cm);
    }

    private void setupList() {
        subjects = new ArrayList<SubjectEntity>();
        answerList = (ListView)findViewById(R.id.test_paper_list_view);
        View view = View.inflate(getContext(), R.layout.view_test_paper_footview,null);
        // The adapter starts with an empty list; loadPaper later fills it through replaceSubjects.
        adapter = new TestPaperAdapter(context, subjects);
        answerList.addFooterView(view);
        answerList.setAdapter(adapter);
        // The submit button sits in the list footer, so it appears below the last question.
        view.findViewById(R.id.test_paper_submit_btn).setOnClickListener(this);
    }

    private void showPaperInfo() {
        instructionText.setText(paper.getTitle());
        initCountDown(paper.getCountDown());
        countDownView.start();
    }

    private void initCountDown(int countDown) {
        totalSeconds = countDown;
        // Resume from a saved countdown if there is one
        remainingSeconds = App.getInstance().getPaperTimeLeft();
        // For example, a 600-second paper with 250 seconds saved resumes at 250; with nothing
        // saved (0) it starts at 600.
        if (remainingSeconds == 0) {
            remainingSeconds = totalSeconds;
        }
        countDownView.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(final Chronometer chronometer) {
                onCountDownTick();
            }
        });
    }

    /**
     * Decrements and redraws only while time is left, then submits once the count reaches zero. A
     * paper whose countdown is 0 is therefore submitted on the first tick.
     */
    private void onCountDownTick() {
        if (remainingSeconds > 0) {
            remainingSeconds--;
            updateCountDownText();
        }
        if (remainingSeconds <= 0) {
            countDownView.stop();
            // Answers are collected here because the timer can run out before the user presses
            // submit.
            collectAnswers();
            submitPaper();
        }
    }

    private void updateCountDownText() {
        countDownView.setText(
                getResources().getString(R.string.test_paper_count_down, DateUtils.formatDuration(remainingSeconds * 1000))
        );
    }

    private void collectAnswers() {
        // Index 0 holds the question ids and index 1 the answers, each joined with commas.
        String[] parts = PlayerUtils.joinKeysAndValues(adapter.getAnswers(), ",");
        subjectIds = parts[0];
        subjectAnswers = parts[1];
        usedSeconds =totalSeconds - remainingSeconds;
    }

    private void submitPaper() {
        countDownView.stop();
        // Clears the saved time so that the next paper starts from its full countdown.
        App.getInstance().setPaperTimeLeft(0);
        setVisibility(GONE);
        if (submitListener != null) {
            // paper must be set by loadPaper before this point, because its id is read here.
            submitListener
                    .onPaperSubmitted(paper.getId(), subjectIds, subjectAnswers, usedSeconds);
        }
    }
}
