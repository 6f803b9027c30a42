package com.xy.NetKao.activity;

import android.os.Bundle;

import com.xy.NetKao.MyApplication;

/**
 * The list that a navigation entry opens ("type" and "title" extras): the question papers of the
 * current exam, shown as QuestionBankMoreA shows them, under the entry's title.
 */
public class ListA extends QuestionBankMoreA {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that anything it reads from the intent already sees the
        // eid.
        getIntent().putExtra("eid", MyApplication.getEid());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the entry's title replaces any title set there.
        tvTitle.setText(getIntent().getStringExtra("title"));
    }
}
