/*
 * Checks the quiz rules three ways. Each scoring case builds a fresh TestController from the app's
 * JSON data, sets the chosen answer of each of the five questions and compares the percentage and
 * the detail text. Line breaking runs Hyphenation at a width of three kana. Test data loading
 * writes JSON into a zip in a temporary folder and reads it through Resources built over that
 * asset path, so each malformed section can be seen dropped on its own.
 */
package net.dalterel.pstemp.framework;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.Layout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.TestConfigs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the quiz rests on: scoring, Japanese line breaking and reading the test data. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * A fresh controller for each case, so no selection carries over; ButtonGenerator gets null
	 * for both its first arguments.
	 */
	private TestController controller() {
		Config config = TestConfigs.config();
		return new TestController(app.getString(R.string.json_file_name), app.getResources(),
				new TextGenerator(new TextView(app), true, config), new ButtonGenerator(null, null, config),
				new TextView(app), config);
	}

	@Test
	public void percentComesFromTheTappedRatesAndPicksTheDetailOfItsBand() {
		TestDataManager data = new TestDataManager(app.getString(R.string.json_file_name), app.getResources());
		// Answer indexes per question (rates 4, 3, 2, 1), the percent and the detail it gives.
		int[][] cases = {
				{0, 0, 0, 0, 0, 100, 0},
				{0, 0, 0, 1, 1, 90, 0},
				{0, 0, 1, 1, 1, 85, 1},
				{1, 1, 1, 1, 1, 75, 1},
				{1, 1, 1, 1, 2, 70, 2},
				{2, 2, 2, 2, 2, 50, 2},
				{2, 2, 2, 2, 3, 45, 3},
				{3, 3, 3, 3, 3, 25, 3},
		};
		for (int[] c : cases) {
			TestController ctrl = controller();
			for (int q = 0; q < 5; q++) {
				ctrl.getQuestion(q).setSelected_no(c[q]);
			}
			assertEquals(c[5], ctrl.getResultPercent());
			assertEquals(data.getDetails().get(c[6]), ctrl.getResultDetail());
		}
	}

	@Test
	public void japaneseLineBreakingKeepsForbiddenCharactersTogether() {
		TextView view = new TextView(app);
		// The width of three kana, so "あいうっ" would break after う without the rules below.
		int threeChars = (int) Layout.getDesiredWidth("あいう", view.getPaint());
		// A small kana or a full stop never starts a line; an opening bracket never ends one.
		Hyphenation.setIsPunctuationToEnd(false);
		assertEquals("あい\nうっ", Hyphenation.japaneseHyphenation("あいうっ", view, threeChars).toString());
		assertEquals("あい\nう.", Hyphenation.japaneseHyphenation("あいう.", view, threeChars).toString());
		assertEquals("かさ\n「く", Hyphenation.japaneseHyphenation("かさ「く", view, threeChars).toString());
		assertEquals("あい\nう\nえお",
				Hyphenation.japaneseHyphenation("あい\nう\nえお", view, threeChars).toString());
		// With punctuation allowed at the end, the full stop hangs past the width on the first
		// line instead of pulling う down.
		Hyphenation.setIsPunctuationToEnd(true);
		try {
			assertEquals("あいう.\nえ", Hyphenation.japaneseHyphenation("あいう.え", view, threeChars).toString());
		} finally {
			// The flag is static, so it is set back to false even when the assertion fails.
			Hyphenation.setIsPunctuationToEnd(false);
		}
	}

	private Resources assetsWith(String json) throws Exception {
		// Writes the JSON as assets/data.json in a zip, so TestDataManager finds it by the name
		// data.json.
		File apk = folder.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/data.json"));
			zip.write(json.getBytes(StandardCharsets.UTF_8));
		}
		// AssetManager's constructor and addAssetPath are reached through reflection, and the
		// result is wrapped with the app's display metrics and configuration.
		AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
		Resources base = app.getResources();
		return new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
	}

	@Test
	public void aMalformedSectionIsDroppedWhileTheOthersLoad() throws Exception {
		// The second question has q2_1 and q2_3 but no q2_2, and rates holds the string "many"
		// where a number is expected.
		String json = "{\"questions\":[{\"q1_1\":\"一\"},{\"q2_1\":\"二\",\"q2_3\":\"gap\"}],"
				+ "\"answers\":[{\"q1\":[{\"q1_a1_1\":\"a\",\"q1_a1_2\":\"b\"}],\"q2\":[{\"q2_a1_1\":\"c\"}]}],"
				+ "\"rates\":[{\"q1\":[{\"q1_a1_1\":1,\"q1_a1_2\":\"many\"}]}],"
				+ "\"details\":[{\"d_1\":\"x\",\"d_2\":\"y\"}]}";
		TestDataManager data = new TestDataManager("data.json", assetsWith(json));
		// The second question skips a variant key: only the questions before it stay.
		assertEquals(1, data.getQuestions().size());
		assertEquals(2, data.getAnswers().size());
		// Answers are kept per question, then per answer, then per variant, so
		// get(1).get(0).get(0) is q2_a1_1.
		assertEquals("c", data.getAnswers().get(1).get(0).get(0));
		// A rate that is not a number drops the rates section.
		assertEquals(0, data.getRates().size());
		assertEquals(2, data.getDetails().size());

		// JSON cut off after "[" leaves every section empty.
		TestDataManager broken = new TestDataManager("data.json", assetsWith("{\"questions\": ["));
		assertEquals(0, broken.getQuestions().size());
		assertEquals(0, broken.getDetails().size());
	}
}
