/*
 * Pairs a label with a data string; the no-argument constructor leaves both fields null.
 */
package com.brivilio.swwy.entity;

public class LabelValue {
	public String label;
	public String data;
	
	public LabelValue()
	{
		
	}
	
	public LabelValue(String aLabel, String aData)
	{
		label = aLabel;
		data = aData;
	}
}
