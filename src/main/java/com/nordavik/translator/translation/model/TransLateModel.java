/*
 * Holds one translation record as a mutable, serializable bean. It carries a set of per-engine
 * language and voice code strings, two engine boolean flags, a side flag, the source text with its
 * translation, and sender and id strings. Every method is a plain getter or setter with no checks.
 * Any field stays null, or false for the booleans, until a caller sets it.
 */
package com.nordavik.translator.translation.model;

import java.io.Serializable;

/**
 * Implements Serializable and marks no field transient, so every field below takes part in Java
 * serialization.
 */
public class TransLateModel implements Serializable{
	
	/**
	 * Each string field is stored exactly as given; no setter trims, validates or checks one code
	 * against another.
	 */
	private String nuance_code_trans;
	private String rooboLanguage;
	private String rooboSpeaker;
	private String microsoft_code;
	private String microsoft_translator_code;
	private String microsoft_tts_man;
	private String microsoft_tts_female;
	private String nuance_code;
	private String keda_PalyName;
	private String language;
	/**
	 * Plain boolean flags; nothing in this class makes them exclusive, so both can be true or
	 * false at once.
	 */
	private boolean isLingYun;
	private boolean isKeda;
	private String tts_man_capkey;
	private String tts_female_capkey;
	private String content;
	/**
	 * Defaults to false on a fresh instance.
	 */
	private boolean isLeft;
	private String fromUser;
	private String transId;
	/**
	 * The translated text; content holds the text it was translated from.
	 */
	private String transContent;// 记录翻译的内容；
	public String getNuance_code_trans() {
		return nuance_code_trans;
	}
	public void setNuance_code_trans(String nuance_code_trans) {
		this.nuance_code_trans = nuance_code_trans;
	}
	
	public String getRooboLanguage() {
		return rooboLanguage;
	}
	public void setRooboLanguage(String rooboLanguage) {
		this.rooboLanguage = rooboLanguage;
	}
	public String getRooboSpeaker() {
		return rooboSpeaker;
	}
	public void setRooboSpeaker(String rooboSpeaker) {
		this.rooboSpeaker = rooboSpeaker;
	}
	public String getMicrosoft_code() {
		return microsoft_code;
	}
	public void setMicrosoft_code(String microsoft_code) {
		this.microsoft_code = microsoft_code;
	}
	public String getMicrosoft_translator_code() {
		return microsoft_translator_code;
	}
	public void setMicrosoft_translator_code(String microsoft_translator_code) {
		this.microsoft_translator_code = microsoft_translator_code;
	}
	public String getMicrosoft_tts_man() {
		return microsoft_tts_man;
	}
	public void setMicrosoft_tts_man(String microsoft_tts_man) {
		this.microsoft_tts_man = microsoft_tts_man;
	}
	public String getMicrosoft_tts_female() {
		return microsoft_tts_female;
	}
	public void setMicrosoft_tts_female(String microsoft_tts_female) {
		this.microsoft_tts_female = microsoft_tts_female;
	}
	public String getNuance_code() {
		return nuance_code;
	}
	public void setNuance_code(String nuance_code) {
		this.nuance_code = nuance_code;
	}
	public String getKeda_PalyName() {
		return keda_PalyName;
	}
	public void setKeda_PalyName(String keda_PalyName) {
		this.keda_PalyName = keda_PalyName;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * Follows the JavaBeans boolean pattern, so the property seen by bean tools is lingYun, not
	 * isLingYun.
	 */
	public boolean isLingYun() {
		return isLingYun;
	}
	public void setLingYun(boolean isLingYun) {
		this.isLingYun = isLingYun;
	}
	public boolean isKeda() {
		return isKeda;
	}
	public void setKeda(boolean isKeda) {
		this.isKeda = isKeda;
	}
	/**
	 * Same boolean naming pattern as isLingYun and isKeda, giving a bean property named left.
	 */
	public boolean isLeft() {
		return isLeft;
	}
	public void setLeft(boolean isLeft) {
		this.isLeft = isLeft;
	}
	/**
	 * Returns whatever was last set; nothing here keeps it in step with content.
	 */
	public String getTransContent() {
		return transContent;
	}
	public void setTransContent(String transContent) {
		this.transContent = transContent;
	}
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTts_man_capkey() {
		return tts_man_capkey;
	}
	public void setTts_man_capkey(String tts_man_capkey) {
		this.tts_man_capkey = tts_man_capkey;
	}
	public String getTts_female_capkey() {
		return tts_female_capkey;
	}
	public void setTts_female_capkey(String tts_female_capkey) {
		this.tts_female_capkey = tts_female_capkey;
	}
	public String getFromUser() {
		return fromUser;
	}
	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}
	public String getTransId() {
		return transId;
	}
	/**
	 * Any string is accepted, including null or a duplicate of another record's id.
	 */
	public void setTransId(String transId) {
		this.transId = transId;
	}
	
	
	
	
}
