package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dalterel.dalterel.sampleapp.R;

/**
 * The answer buttons of a round, two to a row in the first and second layouts, and the pause
 * button in the third. render fades the round's buttons in and makes them clickable after
 * animationDelay milliseconds.
 */
public class AnswerPanel {
	public final ViewGroup container;
	public int animationDelay;
	public int choiceCount;
	public AnswerCallback answerCallback;
	public LinearLayout firstLayout;
	public LinearLayout secondLayout;
	public LinearLayout thirdLayout;
	private final Activity activity;
	private ArrayList<String> answers;

	public AnswerPanel(Activity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
	}

	public LinearLayout createFirstLayout() {
		return createRow(Gravity.CENTER);
	}

	public LinearLayout createSecondLayout() {
		return createRow(Gravity.CENTER);
	}

	public LinearLayout createThirdLayout() {
		return createRow(Gravity.END);
	}

	private LinearLayout createRow(int gravity) {
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(gravity);
		return row;
	}

	public void placeLayouts() {
		container.addView(firstLayout);
		container.addView(secondLayout);
		container.addView(thirdLayout);
	}

	/** Hides the second row when the choices fit in the first, and puts the pause button in the third. */
	public void prepareButtons() {
		// Two choices fit in the first row; a third one needs the second row.
		secondLayout.setVisibility(choiceCount > 2 ? View.VISIBLE : View.GONE);
		Button pause = new Button(activity);
		pause.setText(R.string.play2_pause);
		// answerCallback must be set before the pause button is tapped.
		pause.setOnClickListener(v -> answerCallback.pause());
		thirdLayout.addView(pause);
	}

	public void setAnswers(ArrayList<String> answers) {
		this.answers = answers;
	}

	/**
	 * setAnswers, answerCallback and the first two layouts must all be set before this runs.
	 */
	public void render() {
		firstLayout.removeAllViews();
		secondLayout.removeAllViews();
		final ArrayList<View> areas = new ArrayList<View>();
		for (int i = 0; i < answers.size(); i++) {
			LinearLayout button = answerCallback.createButton(i / 2, answers.get(i));
			((TextView) button.findViewById(R.id.btnText)).setText(answers.get(i));
			View area = button.findViewById(R.id.btnImage);
			ViewUtils.setBackground(area, ViewUtils.createStateDrawable(ViewUtils.getColor(activity, R.color.play2_choice),
					ViewUtils.getColor(activity, R.color.play2_choice_pressed)));
			areas.add(area);
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(animationDelay);
			button.startAnimation(fadeIn);
			(i < 2 ? firstLayout : secondLayout).addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		// The areas become clickable only after animationDelay ms, when the fade-in ends.
		container.postDelayed(() -> {
			for (View area : areas) {
				area.setClickable(true);
			}
		}, animationDelay);
	}
}
