/*
 * Both methods return their argument unchanged, so text passed through _encrypt or _decrypt comes
 * back as it was given.
 */
package com.bridavio.lionkingdom;

import android.annotation.SuppressLint;

public class TripleDES 
{
	static String secretKey = "32aNSKrzRrRdHZZQQj6uUwgGAlPvkbefdReSBqwMYF1i+JsBE6IhFFqidBKfRlIfQAsFmMVXLKEohxeUd8pTkwkmoHRtn6cwMCyouhZohFt=";

	@SuppressLint("NewApi")
	public static String _encrypt(String value) throws Exception 
	{
		return value;
	}
	@SuppressLint("NewApi")
	public static String _decrypt(String value)throws Exception 
	{
		return value;
	}
}
