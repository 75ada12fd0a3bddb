/*
 * Reads a native high-resolution clock when the HiRes library links, else
 * System.currentTimeMillis(); the constructor's probe sets a flag that getHiResTime checks.
 */
package com.ibm.datastage.util;

public class HiRes {

	static {
		try {
			System.loadLibrary("HiRes"); //$NON-NLS-1$
		} catch( Throwable ex ) {
			// The constructor detects a missing library and falls back
			// to the millisecond clock.
		}
	}

	private native long getHRTime();

	/**
	 * Static, so one failed probe switches every instance to milliseconds.
	 */
	private static boolean HiResTimerAvailable = true;
	private static String  Reason		   = null;
	
	public static void main(String args[] ) {
		HiRes h = new HiRes();
		long startTime = h.getHiResTime();
		long startMilliSec = System.currentTimeMillis();
		long endMilliSec = startMilliSec + 1000;
		// Spins one wall-clock second; the printed difference is native clock units per second.
		while (System.currentTimeMillis() < endMilliSec) {
		}
		long endTime = h.getHiResTime();
		System.out.println(String.valueOf(endTime - startTime));
	}

	public HiRes() {
		try {
			// Called only to test linking; the value is discarded.
			getHRTime();
		} catch( UnsatisfiedLinkError e ) {
			HiResTimerAvailable = false;
		}
	}
	
	public boolean isHiResTimerAvailable() {
		return( HiResTimerAvailable );
	}

	public String getReason() {
		return(Reason);
	}
	
	public long getHiResTime() {
		if( HiResTimerAvailable == true )
			return( getHRTime() );
		
		return( System.currentTimeMillis() );
	}
}
