/*
 * Turns the JSON loaded by the superclass into four nested lists of questions, answer texts,
 * integer rates and detail strings, built once in the constructor and returned directly by the
 * getters. Each builder reads numbered keys in order and catches its own JSONException, printing
 * the trace and returning whatever it had collected. A malformed section therefore yields a short
 * or empty list without stopping the other sections. Answers and rates share the same key scheme,
 * so the two lists line up index for index when the JSON is complete.
 */
package net.dalterel.pstemp.framework;

import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestDataManager extends JSONManager {
    //questionsを取り出した配列
    private ArrayList<ArrayList<String>> questions = new ArrayList<ArrayList<String>>();
    /**
     * Indexed as [question][variant][answer]; filled from the "answers" section.
     */
    private ArrayList<ArrayList<ArrayList<String>>> answers = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Same shape as answers, holding the integer at each matching position.
     */
    private ArrayList<ArrayList<ArrayList<Integer>>> rates = new ArrayList<ArrayList<ArrayList<Integer>>>();
    /**
     * Strings read from keys d_1, d_2 and so on of the "details" section.
     */
    private ArrayList<String> details = new ArrayList<String>();

    public TestDataManager(String file_name, Resources res) {
        super(file_name, res);

        // Each builder reads its own top-level key from the same parsed object, so the order of
        // these calls does not matter.
        questions = makeQuesArray(super.getJson());
        answers = makeAnsArray(super.getJson());
        rates = makeRateArray(super.getJson());
        details = makeDetailArray(super.getJson());
    }

    //問題文をループする配列を作成
    private ArrayList<ArrayList<String>> makeQuesArray(JSONObject json) {
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        try{
            JSONArray q_array = json.getJSONArray("questions");

            int q_num = q_array.length();
            for(int i = 0; i < q_num; i++){
                ArrayList<String> array = new ArrayList<String>();
                JSONObject obj = q_array.getJSONObject(i);
                // The key count sets the loop bound, so keys must run q{n}_1 to q{n}_k with no
                // gaps or extra keys, or the lookup throws and later questions are dropped.
                int rand_num = obj.length();
                for (int j = 0 ; j < rand_num ; j++){
                    // For the second question (i=1) with two keys this reads "q2_1" then "q2_2".
                    array.add(j, (obj.getString("q" + (i+1) + "_" + (j+1))));
                }
                Utility.log(getClass().getName(), "q" + (i+1) + "の数は" + array.size());
                list.add(array);
            }
        } catch(JSONException e){
            // 例外処理
            e.printStackTrace();
        }
        return list;
    }

 private ArrayList<ArrayList<ArrayList<String>>> makeAnsArray(JSONObject json){
        ArrayList<ArrayList<ArrayList<String>>> parents = new ArrayList<ArrayList<ArrayList<String>>>();

        try{
            JSONArray js_array = json.getJSONArray("answers");
            // Only the first object of the "answers" array is used; its key count is taken as the
            // number of questions.
            JSONObject obj_child = js_array.getJSONObject(0);
            int q_num = obj_child.length();
            Log.d("q_num", "" + q_num);
            for(int i = 0; i < q_num; i++) {
                ArrayList<ArrayList<String>> children = new ArrayList<ArrayList<String>>();
                JSONArray js_array_child = obj_child.getJSONArray("q" + (i + 1));
                int q_rand_num = js_array_child.length();
                Log.d("q_rand_num", "" + q_rand_num);
                for(int j = 0; j < q_rand_num ; j++){
                    ArrayList<String> gc = new ArrayList<String>();
                    JSONObject obj_gc = js_array_child.getJSONObject(j);
                    int ans_num = obj_gc.length();
                    Log.d("ans_num", "" + ans_num);
                    for(int k = 0 ; k < ans_num; k++){
                        // Example: question 2, variant 1, answer 3 reads key "q2_a1_3".
                        gc.add(obj_gc.getString("q" + (i + 1) + "_a" + (j + 1) + "_" + (k + 1)));
                    }
                    children.add(gc);
                }
                parents.add(children);
            }
        } catch(JSONException e){
            // On failure, questions and variants added before the bad key stay in the result.
            e.printStackTrace();
        }

        return parents;
    }
    private ArrayList<ArrayList<ArrayList<Integer>>> makeRateArray(JSONObject json){
        ArrayList<ArrayList<ArrayList<Integer>>> parents = new ArrayList<ArrayList<ArrayList<Integer>>>();

        try{
            JSONArray js_array = json.getJSONArray("rates");
            // Like answers, only the first object is read, and its keys q1, q2 and so on give the
            // question count.
            JSONObject obj_child = js_array.getJSONObject(0);
            int q_num = obj_child.length();
            Log.d("q_num", "" + q_num);
            for(int i = 0; i < q_num; i++) {
                ArrayList<ArrayList<Integer>> children = new ArrayList<ArrayList<Integer>>();
                JSONArray js_array_child = obj_child.getJSONArray("q" + (i + 1));
                int q_rand_num = js_array_child.length();
                Log.d("q_rand_num", "" + q_rand_num);
                for(int j = 0; j < q_rand_num ; j++){
                    ArrayList<Integer> gc = new ArrayList<Integer>();
                    JSONObject obj_gc = js_array_child.getJSONObject(j);
                    int ans_num = obj_gc.length();
                    Log.d("ans_num", "" + ans_num);
                    for(int k = 0 ; k < ans_num; k++){
                        // getInt fails on a value that is not a number, ending the whole rate list
                        // at that point.
                        gc.add(obj_gc.getInt("q" + (i + 1) + "_a" + (j + 1) + "_" + (k + 1)));
                    }
                    children.add(gc);
                }
                parents.add(children);
            }
        } catch(JSONException e){
            e.printStackTrace();
        }

        return parents;
    }
    private ArrayList<String> makeDetailArray(JSONObject json){
        ArrayList<String> list= new ArrayList<String>();
        try{
            JSONArray js_array = json.getJSONArray("details");
            // Keys must be d_1 to d_n for an object with n keys, or parsing stops at the first
            // missing one.
            JSONObject obj = js_array.getJSONObject(0);
            for(int i = 0; i < obj.length(); i++){
                list.add(i, obj.getString("d_" + (i + 1)));
                Log.d("tdm#makeDetailArray", (list.get(i)));
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    public ArrayList<ArrayList<String>> getQuestions() {
        return questions;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getAnswers() {
        return answers;
    }

    public ArrayList<ArrayList<ArrayList<Integer>>> getRates() {
        return rates;
    }

    public ArrayList<String> getDetails() {
        return details;
    }
}
