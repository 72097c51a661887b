/*
 * Draws one board hole as a checkable text view, with the peg toggle drawable as its check mark.
 */
package com.zaltetor.cribbageboardas;

import android.content.Context;
import android.widget.CheckedTextView;

/**
 * One peg hole of the board: checked shows a peg, unchecked an empty hole.
 */
public class CribbageBoardHole extends CheckedTextView
{
	public CribbageBoardHole(Context context)
	{
		super(context);
		setCheckMarkDrawable(R.drawable.cbtogglebutton);
	}
}
