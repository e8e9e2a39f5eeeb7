package com.belranex.nydaily.responbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result holder with gift, message, state and user id, declared Parcelable for passing through
 * Android parcels.
 */
public class SetDiscussTopBean implements Parcelable
{
	public String gift;
	public String msg;
	public int state;
	public int userid;
	
	@Override
	public int describeContents()
	{
		// Returning 0 flags no special contents such as file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		
	}
}
