/*
 * Displays the activity_person_info_download layout and adds no listeners, data or other setup of
 * its own.
 */
package com.drarorel.foodsafe.activity;

import android.os.Bundle;

import com.drarorel.foodsafe.R;

public class PersonInfoDownload extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_download);
    }
}
