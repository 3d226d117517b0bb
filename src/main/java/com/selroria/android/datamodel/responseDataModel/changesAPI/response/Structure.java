/*
 * Mutable holder for a main text and a secondary text, whose getters and setters read and write
 * the two snake_case fields directly.
 */
package com.selroria.android.datamodel.responseDataModel.changesAPI.response;

public class Structure {
	String main_text;
	String secondary_text;
	
	public String getMainText() {
		return main_text;
	}

	public void setMainText(String mainText) {
		this.main_text = mainText;
	}

	public String getSecondaryText() {
		return secondary_text;
	}

	public void setSecondaryText(String SecoundaryText) {
		this.secondary_text = SecoundaryText;
	}
}
