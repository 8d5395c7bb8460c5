/*
 * Computes coin screen positions into the inherited place_xy array, with x in column 0 and y in
 * column 1, and x measured from the 720-pixel camera width. readCoinCount lays out one random line
 * of coins; returnCoinPlaces fills rows recursively through the shared count, rowNum and rowPlace
 * fields.
 */
package com.bridavio.lionkingdom;

import android.content.Context;

import java.util.Random;

public class LionCoinPlacingAlogorithm extends GameActivity
{
	
	int num = 0;	
	int rows = 0, columns = 0, count = 0;
	int rowNum = 0, rowPlace = 0, colPlace = 0;
	int place_x[] = new int[0];
	int place_y[] = new int[0];
	private Context _context;
	int COIN_BASE;
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 480;
	private static final int COIN_WIDTH = 25;
    private static final int COIN_HEIGHT = 50;
   
	Random random = new Random();

	public LionCoinPlacingAlogorithm(Context context)
	{	
		_context = context;
		// The base height falls in the range 80 to 329.
		COIN_BASE = random.nextInt(250) + 80 + 0;
	}
	/**
	 * Appends numCol coins at rowPlace and advances count; after the last column it moves down one
	 * row and recurses until rowNum equals rows.
	 */
	public void returnCoinPlaces(int row_Num, int numCol)
	{	
    	for(int i = 0; i < numCol; i++)
    	{		
    		colPlace = i * COIN_WIDTH + CAMERA_WIDTH;
    		place_xy[count][1] = rowPlace;
    		place_xy[count][0] = colPlace;
    		count++;
    		if(i == numCol - 1 && rowNum != rows)
    		{		
       			rowNum++;
    			this.PlaceYaxis(rowNum);
    			returnCoinPlaces(rowNum, columns);	
    		}    		
    	}
	}
	
	private void PlaceYaxis(int n)
	{	
		rowPlace = (n * COIN_HEIGHT) + 10;
		
	}
	
	
	public int[][] readCoinCount(int readCoins)
	{
			for(int i = 0; i < place_xy.length; i++)
			{
				place_xy[i][0] = 0;
				place_xy[i][1] = 0;
			}
			Random ra = new Random();
			COIN_BASE = ra.nextInt(250) + 80 + 0;
			num = readCoins;
			// 0: vertical column of coins, otherwise a horizontal row
			int isHorValue = ra.nextInt(2);
			
			if(isHorValue == 0)
			{
				for(int i = 0; i < num; i++)
				{				
					place_xy[i][0] = CAMERA_WIDTH + COIN_WIDTH;
					place_xy[i][1] = COIN_BASE + i*COIN_HEIGHT;
					// Example: a COIN_BASE of 200 and i of 3 give y 350, so x becomes -100.
					if(place_xy[i][1] >= 330)
						place_xy[i][0] = -100;
				}
			}
			else
			{
				for(int i = 0; i < num; i++)
				{
					place_xy[i][0] = i*COIN_WIDTH+CAMERA_WIDTH;
					place_xy[i][1] = COIN_BASE;					
					
				}
			}
			return place_xy;
			
	}
	
}
