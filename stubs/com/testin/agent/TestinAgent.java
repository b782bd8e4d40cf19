package com.testin.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Testin crash-report SDK: uploadException prints the message and records it in
 * calls instead of uploading it.
 */
public class TestinAgent {
	public static final List<String> calls = new ArrayList<String>();

	public static void uploadException(Context context, String message, Throwable throwable) {
		String call = "uploadException(" + message + ")";
		System.out.println(call);
		calls.add(call);
	}
}
