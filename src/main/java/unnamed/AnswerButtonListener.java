package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PlayActivity2;

/**
 * A tapped answer: the round takes the first one tapped, and the flow judges it and goes on.
 */
public class AnswerButtonListener implements View.OnClickListener {
	private final PlayActivity2 activity;
	private final String answer;

	public AnswerButtonListener(PlayActivity2 activity, String answer) {
		this.activity = activity;
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		Quiz.Round round = PlayActivity2.getQuiz(activity).getCurrentRound();
		// Only the first tap in a round counts. Later taps find chosen already set, so the flow is
		// told once per round.
		if (round.chosen == null) {
			round.chosen = answer;
			PlayActivity2.getFlowHelper(activity).answered(round.isCorrect());
		}
	}
}
