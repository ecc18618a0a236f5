/*
 * Types a string into a TextView one character at a time by posting delayed messages to itself.
 * setPut_txt resets the position and cancels any pending message, after which a caller must send a
 * message whose what is 1 to start. Each such message appends the next character, shows the text
 * either as it is or through Hyphenation using the configured text area width, and schedules the
 * next message after 50 times interval milliseconds. Once every character is shown, no further
 * message is scheduled.
 */
package net.dalterel.pstemp.framework;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

public class TextGenerator extends Handler {
    //タイムアウト時の識別用のID
    private static int TIMEOUT_MESSAGE = 1;
    //表示する全文
    private String put_txt = "";
    private String put_word = "";
    private String put_text = "";
    private int interval = 1; //1文字ごとの待ち時間の倍率（50ms単位）
    private TextView textView;
    private boolean isJapaneseHyphenation;
    private Config config;
    /**
     * Index of the next character of put_txt to append.
     */
    int i = 0;
    private int arr_num;


    public TextGenerator(TextView textView, boolean jh, Config config) {
        this.isJapaneseHyphenation = jh;
        this.textView = textView;
        this.config = config;
    }

    //textViewに文字を１文字づつ追加する処理
    @Override
    public void dispatchMessage(Message msg) {


        // Recomputed on each message so a string set through setPut_txt takes effect on the next
        // tick.
        char[] data = put_txt.toCharArray();
        arr_num = data.length;
        if (i < arr_num) {
            //ID確認
            if( msg.what == TIMEOUT_MESSAGE ) {
                put_word = String.valueOf(data[i]); //一文字づつ
                //一文字を追加していく処理
                put_text = put_text + put_word;
                if(isJapaneseHyphenation) {
                    CharSequence put_cs = Hyphenation.japaneseHyphenation(put_text, textView, this.config.getText_area_width());
                    textView.setText(put_cs);
                } else {
                    textView.setText(put_text);
                }

                //次のディレイを設定
                this.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, 50 * interval);

                i++;
            } else {
                super.dispatchMessage(msg);
            }
        } else {
            // After the last character, incoming messages are not passed to super.
            if(isJapaneseHyphenation) {
                Log.d("handler", "this is jh mode.");
            }
        }
    }

    public void setPut_txt(String put_txt){
        //初期化
        put_word = "";
        put_text = "";
        i = 0;
        // Without this, a pending message from the previous text would run a second chain
        // alongside the new one.
        removeMessages(TIMEOUT_MESSAGE);

        //引数取得
        this.put_txt = put_txt;
    }
    public void setInterval(int interval){
        this.interval = interval;
    }

    public TextView getTextView(){
        return textView;
    }

    public void setArr_num(int arr_num) {
        this.arr_num = arr_num;
    }
}
