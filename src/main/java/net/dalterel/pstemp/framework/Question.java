/*
 * One quiz item that, when built, picks one of several phrasings at random. It keeps that
 * variant's question text, answer labels and rates, which share the same index. setSelected_no or
 * getSelected_rate(int) records the chosen answer; until then the selected rate is 0 and the
 * selected answer is null.
 */
package net.dalterel.pstemp.framework;

import java.util.ArrayList;

public class Question {
    private int q_no;

    private int q_rand_num;
    private int q_rand_no;
    private int selected_rate;
    private int selected_no;

    private String question;
    private ArrayList<String> answers;
    private ArrayList<Integer> rates;
    private String selected_answer;

    public Question(int q_no, ArrayList<String> questions, ArrayList<ArrayList<String>> answers, ArrayList<ArrayList<Integer>> rates){
        this.q_no = q_no;
        this.q_rand_num = questions.size();
        // Math.random is in [0, 1), so the index runs from 0 to size − 1. An empty list gives 0,
        // and the get below then throws.
        this.q_rand_no = makeRand();

        this.question = questions.get(q_rand_no);
        this.answers = answers.get(q_rand_no);
        this.rates = rates.get(q_rand_no);
    }

    private int makeRand(){
        return (int) (Math.random() * q_rand_num);
    }

    public void setSelected_no(int selected_no){
        this.selected_no = selected_no;
        selected_rate = rates.get(selected_no);
        selected_answer = answers.get(selected_no);
    }

    public int getSelected_rate(){
        return this.selected_rate;
    }

    public int getSelected_rate(int selected_no){
        this.selected_no = selected_no;
        selected_rate = rates.get(selected_no);
        selected_answer = answers.get(selected_no);
        return this.selected_rate;
    }

    public String getSelected_answer(){
        return this.selected_answer;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public ArrayList<Integer> getRates() {
        return rates;
    }

    public int getQ_no() {
        return this.q_no;
    }
}
