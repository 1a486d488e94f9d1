/*
 * Opens an editor filled with the "metin" intent extra; the up button or Back calls bitir, which
 * returns the edited text under the same extra with RESULT_OK and finishes the activity.
 */
package com.ralvinor.okuma;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class KopyaMetinActivity extends AppCompatActivity
{
	EditText et;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.not_yaz);

    	et = findViewById(R.id.EditTextNotYazma);
    	et.setTypeface(Typeface.SANS_SERIF);
    	et.setTextSize(20);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	Intent i = getIntent();
    	String gelenMetin = i.getStringExtra("metin");
    	et.setText(gelenMetin);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        if (item.getItemId() == android.R.id.home)
            bitir();
        return true;
	}

	/**
	 * The result is set before finish, so the caller receives the text whichever way the screen
	 * was closed.
	 */
	void bitir()
	{
		Intent i = new Intent();
		i.putExtra("metin", et.getText().toString());
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        if (keyCode == KeyEvent.KEYCODE_BACK)
            bitir();
        return super.onKeyDown(keyCode, event);
	}
}
