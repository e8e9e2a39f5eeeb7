/*
 * Declares no fields or methods, so an instance holds no data at all.
 */
package com.belranex.nydaily.responbean;

public class SetMobilePushuserRsp
{
	
}
