package unnamed;

import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The two-choice quiz of the test data file: its "quiz" key holds groups of items, each with a
 * text, its answers and the index of the correct one. The rounds are the items picked per group.
 */
public class Quiz extends JsonLoader {
	/** One round: the item's text and answers, and the answer chosen (null until then). */
	public static class Round {
		public final String text;
		public final ArrayList<String> answers;
		public final String correct;
		public String chosen;

		Round(JSONObject item) {
			// A missing "correct" reads as 0, the first answer. An index past the list throws.
			text = item.optString("text");
			answers = strings(item.optJSONArray("answers"));
			correct = answers.get(item.optInt("correct"));
		}

		public boolean isCorrect() {
			// Null until an answer is chosen, so an unanswered round is wrong. Answers are matched
			// by text.
			return correct.equals(chosen);
		}
	}

	private final JSONArray groups;
	public int groupCount;
	public int itemsPerGroup;
	public int picksPerGroup;
	/** The answers of each group's items. */
	public ArrayList<ArrayList<ArrayList<String>>> answerGrid = new ArrayList<ArrayList<ArrayList<String>>>();
	public ArrayList<Round> questions = new ArrayList<Round>();
	public int roundIndex;

	public Quiz(String file_name, Resources res) {
		super(file_name, res);
		// A file without "quiz" gives zero groups.
		groups = getJson().optJSONArray("quiz");
		groupCount = groups == null ? 0 : groups.length();
		for (int group = 0; group < groupCount; group++) {
			ArrayList<ArrayList<String>> answers = new ArrayList<ArrayList<String>>();
			JSONArray items = groups.optJSONArray(group);
			for (int item = 0; item < items.length(); item++) {
				answers.add(strings(items.optJSONObject(item).optJSONArray("answers")));
			}
			answerGrid.add(answers);
		}
		// This is taken from the first group only.
		itemsPerGroup = groupCount == 0 ? 0 : answerGrid.get(0).size();
	}

	/** The rounds of the items selected in each group, group by group. */
	public ArrayList<Round> buildQuestions(ArrayList<ArrayList<Integer>> selected) {
		ArrayList<Round> rounds = new ArrayList<Round>();
		for (int group = 0; group < selected.size(); group++) {
			// selected holds item indexes per group, in group order.
			for (int item : selected.get(group)) {
				rounds.add(new Round(groups.optJSONArray(group).optJSONObject(item)));
			}
		}
		return rounds;
	}

	public int getRoundTotal() {
		return questions.size();
	}

	public Round getCurrentRound() {
		return questions.get(roundIndex);
	}

	public int getCorrectCount() {
		int count = 0;
		for (Round round : questions) {
			if (round.isCorrect()) {
				count++;
			}
		}
		return count;
	}

	public int getScorePercent() {
		// This needs at least one round. Integer division truncates: 7 of 9 gives 77.
		return 100 * getCorrectCount() / getRoundTotal();
	}

	/** The label for a score: >=90 is 0, 75-89 is 1, 50-74 is 2, 25-49 is 3 and below 25 is 4. */
	public static int getLabelIndex(int score) {
		int index = 0;
		// The index counts the bounds above the score. 80 is below 90 only, so it gives 1.
		for (int bound : new int[]{90, 75, 50, 25}) {
			if (score < bound) {
				index++;
			}
		}
		return index;
	}

	/** Clears the answers and steps back before the first round, so advancing shows it again. */
	public void restart() {
		for (Round round : questions) {
			round.chosen = null;
		}
		// -1 makes the next advance land on 0. getCurrentRound throws until then.
		roundIndex = -1;
	}
}
