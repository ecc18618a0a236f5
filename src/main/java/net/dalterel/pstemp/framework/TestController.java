/*
 * Runs one pass through a quiz. It loads question data through TestDataManager, builds a Question
 * per entry, and shows them one at a time through the text and button handlers. Each answer click
 * goes to next, which records the answer and then either advances q_no and redraws or, on the last
 * question, writes the result into the shared Config and releases both handlers. The score is the
 * sum of the chosen rates as a percentage of the highest possible sum. A band of that percentage
 * selects one of the detail texts.
 */
package net.dalterel.pstemp.framework;

import android.content.res.Resources;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import net.dalterel.pstemp.contents.ConstChild;

public class TestController {
    private int q_num;
    private TestDataManager tdm;
    private int q_no = 0;
    
    private ArrayList<Question> ques_objects;
    private ButtonGenerator btn_handler;
    private TextGenerator handler;
    private TextView q_no_txt;

    private Config config;
    
    /**
     * Sent as an empty message to the text handler to start showing the question text.
     */
    private static int TIMEOUT_MESSAGE = 1;
    
    public TestController(String file_name, Resources res, TextGenerator txt_handler, ButtonGenerator btn_handler, TextView q_no_txt, Config config){
    	//csvファイルの読み込み
    	tdm = new TestDataManager(file_name, res);
        
    	//テキスト、ボタンのhandlerをctrlに持たせておく
        handler = txt_handler;
        this.btn_handler = btn_handler;
        this.q_no_txt = q_no_txt;
        this.config = config;
        
        this.q_num = this.tdm.getQuestions().size();
        
        // initQuestion needs q_num, and initButton hands this controller to the button handler, so
        // both run after the fields are set.
        this.initQuestion();
        this.initButton();
    }
    
    /**
     * 問題の初期化
     */
    private void initQuestion(){
        ques_objects = new ArrayList<Question>();
        
        // csvから読み込んだ問題分だけ作成
        for(int i = 0; i < this.q_num; i++){
            Question ques = new Question(i, tdm.getQuestions().get(i), tdm.getAnswers().get(i), tdm.getRates().get(i));

            ques_objects.add(i, ques);
        }

        //問題番号ラベルを更新
        this.updateNoText();
    }
    
    /**
     * ボタンの初期化
     */
    private void initButton(){
        btn_handler.setCtrl(this);
    }

    /**
     * 問題番号テキストの更新
     */
    private void updateNoText(){
        Utility.log(this.getClass().getName(), "q_no_format:" + config.getQ_no_format());
        // The format receives the 1-based question number and the total. For example, "%d/%d"
        // shows "3/10" when q_no is 2 of 10.
        q_no_txt.setText(String.format(config.getQ_no_format(),(q_no + 1),q_num));
    }

    public Question getQuestion(){
        return ques_objects.get(q_no);
    }

    public Question getQuestion(int q_no){
        return ques_objects.get(q_no);
    }

    /**
     * 1問分表示
     */
    public void show(){
        this.updateNoText();
        showText();
        showButton();
    }

    /**
     * 問題文だけ表示
     */
    public boolean showText() {
        boolean result = false;
        // Returns false without drawing once q_no reaches q_num.
        if (q_no < q_num){
            handler.setPut_txt(this.getQuestion().getQuestion());
        	Log.d("ctrl.showText", ""+this.getQuestion().getQuestion());
            handler.sendEmptyMessage(TIMEOUT_MESSAGE);
            Log.d("ctrl.showText", ""+q_no);
            result = true;
        }
        return result;
    }

    /**
     * ボタンだけ表示
     */
    public boolean showButton(){
        boolean result = false;
        if (q_no < q_num){
            btn_handler.setAns_num(ques_objects.get(q_no).getAnswers().size());
            btn_handler.render(ques_objects.get(q_no).getAnswers());
            Log.d("ctrl.showButton", ""+q_no);
            result = true;
        }
        return result;
    }
    
    /* OnClickListnerとして利用、指定のvのTagを探して値をrate管理配列に控えておく */
    public void next(View v) {
        //制限値内の場合のみ処理する
        if(inLimit()){
	        Message msg = new Message();
	        msg.what = 100;
	        handler.setArr_num(0);
	        
	        //回答結果を設定
	        getQuestion().setSelected_no(Integer.valueOf(v.getTag().toString()));
	
	        // The answer is recorded from the clicked view's tag, which must hold an index as text
	        // ("2" selects the third answer). On the last question the result is computed and the
	        // handlers are dropped, and q_no stays at its last value.
	        if(isLast()){
	        	Log.d("ctrl.next", "最後です");
	        	
	            //個人結果の計算処理
	            setResultData();
	
	            btn_handler.btnFinish();
	            btn_handler=null;
	            handler=null;
	
	        }else{
	            // q_no advances before show, so the label, text and buttons all reflect the next
	            // question.
	            q_no++;
	            show();
	        }
        }
    }

    /* 制限値内の処理かどうかのチェック
     * @param void
     * @return boolean */
    public boolean inLimit(){
        return q_no < q_num;
    }
    
    /* 最後の処理かどうかのチェック
     * @param void
     * @return boolean */
    public boolean isLast(){
        return q_no == q_num -1;
    }

    /**
     * 診断結果を設定するための処理群
     */
    protected void setResultData() {
        // getResultDetail and getResultPercent each compute the score, so the selected-rate array
        // is stored in the config twice with the same values.
        config.setResult_detail(getResultDetail());
        config.setResult_detail_array(getResultDetailArray());
        config.setResult_value(getResultPercent());
    }

    /* 回答結果から%を返す処理 */
    public int getResultPercent(){
        int min_rate;
        //次の画面が決まってる場合はqustion0を取りに行って計算するようにする
        if(ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity")){
            min_rate = 0;
        }else{
            min_rate = Collections.min(getQuestion(0).getRates());
        }
        
        //最小値×問題数を足して最大値を求める
        int offset = min_rate * q_num;
        Utility.log(this.getClass().getName(), "min_rate" + min_rate);
        Utility.log(this.getClass().getName(), "offset" + offset);
        
        int sum = 0;
        // The highest sum assumes rates run from min_rate to min_rate + answers − 1. For example,
        // 4 answers, 10 questions and min 1 give max = 3·10 + 10 = 40.
        int max = (getQuestion(0).getAnswers().size() - 1) * q_num + offset;
        int percent = 0;

        //回答したレートをリストで控えておく
        ArrayList<Integer> selected_rate_array = new ArrayList<Integer>();
        
        for(int i=0;i<q_num;i++){
            sum += getQuestion(i).getSelected_rate();
            selected_rate_array.add(i, getQuestion(i).getSelected_rate());
        }
        
        //リストをConfigに渡しておく
        config.setSelected_rate_array(selected_rate_array);

        Log.d("ctrl#getResultPercent", "max=" + max);
        Log.d("ctrl#getResultPercent", "sum=" + sum);

        // A zero sum skips the division and leaves 0. The integer division truncates before
        // Math.round, so a sum of 25 out of 40 gives 2500/40 = 62.
        if(sum != 0){
            percent = Math.round((100*sum) / max);
        }
        Log.d("ctrl#getResultPercent", "percent=" + percent);

        return percent;
    }

    /* 結果のテキストを渡す処理 */
    public String getResultDetail(){
        int value = getResultPercent();
        int index = 0;

        // Bands: 90 and up gives detail 0, 75–89 gives 1, 50–74 gives 2, 25–49 gives 3, and below
        // 25 gives 4. A score of 62 picks index 2, so the details list needs at least five
        // entries.
        if(90 <= value){
            index = 0;
        }else if(75 <= value && value < 90){
            index = 1;
        }else if(50 <= value && value < 75){
            index = 2;
        }else if(25 <= value && value < 50){
            index = 3;
        }else if(value < 25){
            index = 4;
        }

        //CSVからのリストから返す
        return tdm.getDetails().get(index);
    }
    
    public ArrayList<String> getResultDetailArray(){
    	return tdm.getDetails();
    }
}
