/*
 * Keeps one cribbage player's score and builds that player's score views, buttons and 122-slot peg
 * track. The 1, 2 and 5 buttons call inc to add points to a pending count, sc. Done (donepushed)
 * commits sc into the total, ts, and records a checkpoint in a five-slot ring that undo steps back
 * through. Two pegs stay lit: the front one at ts+sc, and the back one at ts while points are
 * pending, otherwise at the previous total, ls. putPlayerState and getPlayerState save and restore
 * all of this under keys suffixed with the player index.
 */
package com.zaltetor.cribbageboardas;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Player
{	
	/**
	 * Slots 61..120 point at the same objects as 1..60, so a score on the second lap lights the
	 * first-lap hole. Slot 121 is a separate view that holds the back peg at the start.
	 */
	CribbageBoardHole[] Hole = new CribbageBoardHole[122];
	TextView totalScore;
	TextView score;
	Button one;
	Button two;
	Button five;
	Button undo;
	Button done;
	/**
	 * ts is the committed total, sc the points added since the last Done, and ls the total before
	 * the last Done, which is where the back peg sits.
	 */
	int ts = 0;
	int sc = 0;
	int ls = 0;		
	/**
	 * A ring of five checkpoints. usc holds the total after each Done, with -1 marking an empty
	 * slot; slot 0 starts at total 0. uls holds the matching previous totals, and uidx is the slot
	 * of the latest checkpoint.
	 */
	int[] usc = {0,-1,-1,-1,-1};
	int[] uls = {0,0,0,0,0};
	int uhh[] = {-1,-1,-1,-1,-1};
	int uidx = 0;
	int plIdx;
	/**
	 * This is static, so ids keep counting across instances. A first Player built while it is 300
	 * takes ids 301 to 369: seven controls, then 62 holes.
	 */
	static int ctrls = 300;
	static Context fcb; // context handed to the button handlers

	
	public Player(Context cb, int pidx, int height, int width, int kindle)
	{
		fcb=cb;
		this.totalScore = new TextView(cb);
		this.score      = new TextView(cb);
		this.undo       = new Button(cb);
		this.done       = new Button(cb);
		this.one        = new Button(cb);
		this.two        = new Button(cb);
		this.five       = new Button(cb);
		this.plIdx      = pidx;
		
		// Pre-increment gives each view its own id, which a relative layout elsewhere can
		// reference.
		this.totalScore.setId(++ctrls);
		this.totalScore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		this.totalScore.setTextColor(Color.BLACK);
		this.totalScore.setTextSize(30.0f);
		this.totalScore.setPadding(0,10,5,0);
		this.totalScore.setText("0");
		
		this.score.setId(++ctrls);
		this.score.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		this.score.setTextColor(Color.BLACK);
		this.score.setTextSize(25.0f);
		this.score.setPadding(0,10,0,0);
		this.score.setText("0");

		this.undo.setId(++ctrls);
		this.undo.setTextColor(Color.BLACK);
		this.undo.setText(cb.getString(R.string.Undo));
		
		this.done.setId(++ctrls);
		this.done.setTextColor(Color.BLACK);
		this.done.setText(cb.getString(R.string.Done));
		
		this.one.setId(++ctrls);
		this.one.setTextColor(Color.BLACK);
		this.one.setText("1");
		
		this.two.setId(++ctrls);
		this.two.setTextColor(Color.BLACK);
		this.two.setText("2");

		this.five.setId(++ctrls);
		this.five.setTextColor(Color.BLACK);
		this.five.setText("5");
		
		// Screens taller than 1000 get larger text and minimum button sizes. The dip text size is
		// applied only when the width is also above 720.
		if (height > 1000)
		{
			this.totalScore.setTextSize(50.0f);
			this.score.setTextSize(40.0f);
	 		if (width > 720)
    		{			
	 			int ps = 40; 
	 			if ( kindle == 3 )
	 			{	
	 				ps = 30;	
	 			}	
	 			this.undo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ps);
	 			this.done.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ps);
	 			this.one.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ps);
	 			this.two.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ps);
	 			this.five.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ps);
    		}
			this.undo.setMinHeight(100);
			this.done.setMinHeight(100);
			this.one.setMinHeight(100);
			this.two.setMinHeight(100);
			this.five.setMinHeight(100);
			this.undo.setMinWidth(120);
			this.done.setMinWidth(120);
			this.one.setMinWidth(120);
			this.two.setMinWidth(120);
			this.five.setMinWidth(120);
		}
		
		// Reads the activity's static sound flag, so the buttons match the current setting from
		// creation.
		setSound(CribbageBoardActivity.sound);
				

		// holes 61..120 reuse holes 1..60 (second lap of the board)
		for (int i=0; i < 61; i++ )
		{
			this.Hole[i] = new CribbageBoardHole ( cb );
			this.Hole[i].setId(++ctrls);
		}
		for (int i=61; i < 121; i++ )
			this.Hole[i] = this.Hole[i-60];
		this.Hole[121] = new CribbageBoardHole ( cb );
		this.Hole[121].setId(++ctrls);


		// At the start both pegs are lit, one in Hole[0] and one in the extra Hole[121].
		this.Hole[0].setChecked(true);
		this.Hole[121].setChecked(true);
		
		this.one.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				inc(fcb);
			}
		});
		
		this.two.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				Boolean fin=false;
				// The loop stops as soon as inc returns true. For example, with ts 118 and sc 0,
				// pressing five adds only three points, stopping at 121.
				for ( int i=0; i<2 && !fin; i++ )
					fin=inc(fcb);
				
			}
		});
		

		this.five.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				Boolean fin=false;
				for ( int i=0; i<5 && !fin; i++ )
					fin=inc(fcb);
				
			}
		});
		
		// A long press adds the points and commits them at once. Returning true consumes the
		// press, so the plain click handler does not also run.
		this.one.setOnLongClickListener(new View.OnLongClickListener() 
		{
			
			@Override
			public boolean onLongClick(View v) 
			{
				inc(fcb);
				donepushed(fcb);
				return true;
			}
			
		});
		
		this.two.setOnLongClickListener(new View.OnLongClickListener() 
		{
			
			@Override
			public boolean onLongClick(View v) 
			{
				Boolean fin=false;
				for ( int i=0; i<2 && !fin; i++ )
					fin=inc(fcb);
				donepushed(fcb);
				return true;
			}
			
		});
		this.five.setOnLongClickListener(new View.OnLongClickListener() 
		{
			
			@Override
			public boolean onLongClick(View v) 
			{
				Boolean fin=false;
				for ( int i=0; i<5 && !fin; i++ )
					fin=inc(fcb);
				donepushed(fcb);
				return true;
			}
			
		});
		
		
		this.done.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				donepushed(fcb);
			}
		});
		this.undo.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				undopushed(fcb);
			}
		});
		
		
	}

	/**
	 * Does nothing while sc is 0, so no empty checkpoint is recorded. For example, with uidx 4, ts
	 * 20 and sc 6, uidx wraps to 0, ls becomes 20, ts becomes 26, and slot 0 stores 26 and 20.
	 */
	public void donepushed(Context cb)
	{
		if (this.sc > 0)
		{
			uidx++;
			uidx%=5; //wrap around to zero
			this.ls = this.ts;			
			this.ts+=this.sc;
			this.sc=0;
			this.totalScore.setText(Integer.toString(ts));
			this.score.setText("0");

			usc[uidx] = this.ts;
			uls[uidx] = this.ls;
		}		
	}
	/**
	 * tidx is the slot before uidx, wrapping 0 to 4. Undo is refused when nothing is pending and
	 * that slot is empty, or when both totals are zero.
	 */
	public void undopushed(Context cb)
	{
		int tidx;
		
		if ( uidx == 0 )
			tidx=4;
		else
			tidx=uidx-1;
		if (usc[tidx] < 0 && this.sc == 0)
			CribbageBoardActivity.msgToast(R.string.NoUndo);
		else if ( this.ts == 0 && this.sc == 0 )
			CribbageBoardActivity.msgToast(R.string.NoUndo);
		else
			undo();
		
	}
	/**
	 * Pending points are cancelled first. Only when sc is 0 does a call step back one committed
	 * checkpoint.
	 */
	public void undo()
	{
		int tidx;
		
		if ( uidx == 0 )
			tidx=4;
		else
			tidx=uidx-1;
					
		
		
		// uncheck LED, remove points since last checkpoint Done button press
		if (this.sc > 0)
		{
			// The front peg at ts+sc goes out and the back peg returns to its old hole. The hole
			// at ts was never turned off, so it becomes the front peg again.
			this.Hole[this.ts+this.sc].setChecked(false);
			if ( this.ts == 0 )
				this.Hole[121].setChecked(true);
			else
				this.Hole[ls].setChecked(true);
			this.sc=0;
			this.score.setText("0");
		}
		// else uncheck leds since last checkpoint Done button press
		else
		{
			// For example, with ts 10 and ls 4 in slot 2, and slot 1 holding 4 and 0: Hole[10]
			// goes out, slot 2 is emptied, uidx becomes 1, ts 4 and ls 0, and Hole[0] is relit.
			// Hole[4], the old back peg, is now the front peg.
			this.Hole[this.ts].setChecked(false);
			
			usc[uidx] = -1;
			
			uidx = tidx;
			this.ts=usc[uidx];	 
			this.ls=uls[uidx];	 
			if ( this.ts == 0 )
				this.Hole[121].setChecked(true);
			else
				this.Hole[uls[uidx]].setChecked(true);
			this.totalScore.setText(Integer.toString(ts));
		}
		
	}
	/**
	 * Adds a single point and moves the front peg one hole. Returns true when the callers' loops
	 * must stop: the game is won, 29 points are pending, or the point was refused.
	 */
	public Boolean inc(Context cb)
	{
		Boolean fin=false;
		  if ( CribbageBoardActivity.sound )
		    {
		      one.playSoundEffect(SoundEffectConstants.CLICK);
		      // Sleeps 60 ms on the calling thread per point, spacing the clicks of a two- or
		      // five-point press.
		      try { Thread.sleep(60); } catch (InterruptedException e) { e.printStackTrace(); }
		    }		
		// Both checks run before any change, so a refused call leaves the pegs and sc untouched.
		if (this.ts+this.sc > 120)
		{
			CribbageBoardActivity.msgToast(R.string.WinnerAlready);
			fin=true;
			return fin;		
		}
		else if (this.sc >= 29)
		{
			CribbageBoardActivity.msgToast(R.string.Over29);
			fin=true;
			return fin;
		}
		else
		{			
			// The first point of a turn leapfrogs. The back peg is lifted (Hole[121] at the start,
			// otherwise Hole[ls]), and the old front peg at ts becomes the new back peg.
			if (this.sc == 0 )
			{
				if ( this.ts == 0 )
					this.Hole[121].setChecked(false);
				else
					this.Hole[ls].setChecked(false);				
			}
			else
				this.Hole[this.ts+this.sc].setChecked(false);				
			this.sc++;
			this.Hole[this.ts+this.sc].setChecked(true);
			this.score.setText(Integer.toString(sc));
			// Reaching 121 wins. The message is the skunk one when the other player's committed
			// total, read from the activity's pl array, is below 91.
			if ( this.ts+this.sc == 121 )
			{
				if ( 
					 ( this.plIdx == 0 && CribbageBoardActivity.pl[1].ts < 91 ) ||
					 ( this.plIdx == 1 && CribbageBoardActivity.pl[0].ts < 91 )
				   )
					CribbageBoardActivity.msgToast(R.string.Skunk);
				else 
					CribbageBoardActivity.msgToast(R.string.Winner);				
																
				fin=true;
			}				
			else if ( this.sc == 29 )
			{
				CribbageBoardActivity.msgToast(R.string.Hand29);
				fin=true;			
			}
			return fin;		
		}			
	}
	
	/**
	 * Keys join the field name, the player index and, for the ring, the slot. For example, player
	 * 1, slot 3 gives "UndoScore13". commit writes them synchronously.
	 */
	public void putPlayerState()
	{
		CribbageBoardActivity.editor.putInt("TotalScore" + Integer.toString(this.plIdx), this.ts);
		CribbageBoardActivity.editor.putInt("Score" + Integer.toString(this.plIdx), this.sc);
		CribbageBoardActivity.editor.putInt("LastScore" + Integer.toString(this.plIdx), this.ls);
		CribbageBoardActivity.editor.putInt("UndoIndex" + Integer.toString(this.plIdx), this.uidx);
		for (int i=0;i<5;i++)
		{
			CribbageBoardActivity.editor.putInt("UndoScore" + Integer.toString(this.plIdx) + Integer.toString(i), this.usc[i]);
			CribbageBoardActivity.editor.putInt("UndoLastScore" + Integer.toString(this.plIdx) + Integer.toString(i), this.uls[i]);
		}
		CribbageBoardActivity.editor.commit();

	}
	
	/**
	 * The defaults rebuild the state reset produces: ring slot 0 reads 0, the other slots read -1,
	 * and all previous totals read 0.
	 */
	public void getPlayerState()
	{
		this.ts = CribbageBoardActivity.prefs.getInt("TotalScore" + Integer.toString(this.plIdx), 0);
		this.sc = CribbageBoardActivity.prefs.getInt("Score" + Integer.toString(this.plIdx), 0);
		this.ls = CribbageBoardActivity.prefs.getInt("LastScore" + Integer.toString(this.plIdx), 0);
		this.uidx= CribbageBoardActivity.prefs.getInt("UndoIndex" + Integer.toString(this.plIdx), 0);
		
		for (int i=0;i<5;i++)
		{
			if ( i == 0 )
			{
				this.usc[i] = CribbageBoardActivity.prefs.getInt("UndoScore" + Integer.toString(this.plIdx)+ Integer.toString(0), 0);  
				this.uls[i] = CribbageBoardActivity.prefs.getInt("UndoLastScore" + Integer.toString(this.plIdx)+ Integer.toString(0), 0);
			}
			else
			{
				this.usc[i] = CribbageBoardActivity.prefs.getInt("UndoScore" + Integer.toString(this.plIdx)+ Integer.toString(i), -1);  
				this.uls[i] = CribbageBoardActivity.prefs.getInt("UndoLastScore" + Integer.toString(this.plIdx)+ Integer.toString(i), 0);
			}
		}

		this.totalScore.setText(Integer.toString(ts));
		this.score.setText(Integer.toString(sc));
			
		// Clears the whole track (aliases included) except 0 and 121, which the branches below set
		// explicitly.
		for (int i=1; i < 121; i++ )
			this.Hole[i].setChecked(false);
		

		if ( this.ts == 0 )
		{
			if ( this.sc == 0 )
			{
				this.Hole[0].setChecked(true);
				this.Hole[121].setChecked(true);
			}
			else
			{				
				this.Hole[0].setChecked(true);
				// current score overlies last score
				this.Hole[this.sc].setChecked(true);
				this.Hole[121].setChecked(false);
			}
		} 
		else
		{
			this.Hole[0].setChecked(false);
			this.Hole[121].setChecked(false);
			this.Hole[this.ts+this.sc].setChecked(true);
			if ( this.sc > 0 )
				this.Hole[this.ts].setChecked(true);
			else
				this.Hole[this.ls].setChecked(true);			
		}
	}
	
	/**
	 * Switches the platform click sound on the five buttons. inc plays its own click separately
	 * when the activity flag is on.
	 */
	public void setSound(Boolean sound)
	{
	    one.setSoundEffectsEnabled(sound);
	    two.setSoundEffectsEnabled(sound);
	    five.setSoundEffectsEnabled(sound);
	    done.setSoundEffectsEnabled(sound);
	    undo.setSoundEffectsEnabled(sound);
	}
	
	/**
	 * Returns to the new-game state, emptying the undo ring except slot 0 and lighting both start
	 * pegs.
	 */
	public void reset()
	{
		this.ts = 0;
		this.sc = 0;
		this.ls = 0;							
		for (int i=0; i<5;i++)
		{
			usc[i] = -1;
			uls[i] = 0;
			uhh[i] = -1;
		}
		usc[0] = 0;
		uidx = 0;
		totalScore.setText("0");
		score.setText("0");

		for (int i=1; i < 121; i++ )
			this.Hole[i].setChecked(false);
					
		this.Hole[0].setChecked(true);	
		this.Hole[121].setChecked(true);
	}	
}
