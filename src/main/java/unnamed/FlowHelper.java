package unnamed;

import android.os.Handler;
import android.os.Looper;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * PlayActivity2's game flow: the start dialog first; after each answer its judgement for
 * judgeSeconds (0, as in a character test, shows none), then the video break offered after the
 * middle round, or the next round.
 */
public class FlowHelper {
	private final PlayActivity2 activity;
	private final byte judgeSeconds;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public FlowHelper(PlayActivity2 activity) {
		// Default judgement time: one second.
		this(activity, (byte) 1);
	}

	public FlowHelper(PlayActivity2 activity, byte judgeSeconds) {
		this.activity = activity;
		this.judgeSeconds = judgeSeconds;
	}

	public void start() {
		PlayActivity2.showStartDialog(activity);
	}

	public void answered(boolean correct) {
		// With judgeSeconds 0 the text is left alone and the next step is posted with no delay.
		if (judgeSeconds > 0) {
			PlayActivity2.getQuestionRenderer(activity).setText(
					activity.getString(correct ? R.string.play2_correct : R.string.play2_wrong));
		}
		// Taken now; roundIndex is read when the delay ends.
		final Quiz quiz = PlayActivity2.getQuiz(activity);
		// Delay in ms: judgeSeconds 2 waits 2000; the long factor keeps the product a long.
		handler.postDelayed(() -> {
			// Break after the middle round: 10 rounds give index 4, 7 give index 2; a single round
			// never gets one.
			if (quiz.roundIndex == quiz.getRoundTotal() / 2 - 1) {
				PlayActivity2.showConfirmDialog(activity);
			} else {
				PlayActivity2.advanceRound(activity);
			}
		}, judgeSeconds * 1000L);
	}
}
