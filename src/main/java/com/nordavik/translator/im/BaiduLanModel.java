/*
 * Holds one language entry: its display name plus the codes and flags that the app's recognition,
 * translation, speech and OCR services use for it. Ac_ChangeTransLan fills a list of these from
 * bundled JSON through Gson, which matches JSON keys to these private field names, so renaming a
 * field stops that key from loading. The accessors only read and write the fields, and
 * Ac_ChangeTransLan sets isSelected on an entry to mark the current choice.
 */
package com.nordavik.translator.im;

import java.io.Serializable;

/**
 * Serializable lets a whole entry be stored in an Intent extra or a Bundle.
 */
public class BaiduLanModel implements Serializable {

  //百度简写
  private String baiduCode;
  private String name;
  /**
   * The Nuance code identifies the entry in Ac_ChangeTransLan: it is compared with the code extra
   * and sent back as the code result, and an entry whose Nuance code is empty is dropped from the
   * voice list.
   */
  private String nuance_code;
  private String microsoft_code;//微软语言的code
  private String microsoft_tts_man;//微软语言的tts男的资源
  private String microsoft_tts_female;//微软语言的tts女的资源
  private String microsoft_translator_code;//微软翻译调用翻译时的code
  /**
   * Flags such as keda_canHear and isLingYun are typed as String, so callers compare text instead
   * of testing a boolean.
   */
  private String keda_canHear;
  private String isLingYun;
  private String showName;
  private String countryCode;
  private String showInputText;
  private String showInputTextHint;
  private String showInputVoice;
  private String tts_man_capkey;//合成音频使用的,keda的man变量
  private String tts_female_capkey;//合成音频使用的,keda的fmle变量
  /**
   * Sent back to the caller of Ac_ChangeTransLan under the isKeda key.
   */
  private String keda_canPalySound;
  private String keda_PalyName;
  /**
   * Defaults to false unless the JSON supplies it; Ac_ChangeTransLan sets it on the entry matching
   * the current code before handing the list to its adapter.
   */
  private boolean isSelected;
  /**
   * Typed as a String even though its name refers to a resource id.
   */
  private String showSayTextResouceId;
  private String showSayLanguageTips;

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

  /**
   * These fields are declared after their accessors, and field order affects neither Java nor
   * Gson's name-based mapping.
   */
  private String rooboLanguage;
  private String rooboSpeaker;


  public String getMicrosoft_translator_code() {
    return microsoft_translator_code;
  }

  public void setMicrosoft_translator_code(String microsoft_translator_code) {
    this.microsoft_translator_code = microsoft_translator_code;
  }

  public String getMicrosoft_code() {
    return microsoft_code;
  }

  public void setMicrosoft_code(String microsoft_code) {
    this.microsoft_code = microsoft_code;
  }

  public String getShowSayLanguageTips() {
    return showSayLanguageTips;
  }

  public void setShowSayLanguageTips(String showSayLanguageTips) {
    this.showSayLanguageTips = showSayLanguageTips;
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

  public String getShowSayTextResouceId() {
    return showSayTextResouceId;
  }

  public void setShowSayTextResouceId(String showSayTextResouceId) {
    this.showSayTextResouceId = showSayTextResouceId;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public String getKeda_canPalySound() {
    return keda_canPalySound;
  }

  public void setKeda_canPalySound(String keda_canPalySound) {
    this.keda_canPalySound = keda_canPalySound;
  }


  public String getKeda_PalyName() {
    return keda_PalyName;
  }

  public void setKeda_PalyName(String keda_PalyName) {
    this.keda_PalyName = keda_PalyName;
  }

  public String getBaiduCode() {
    return baiduCode;
  }

  public void setBaiduCode(String baiduCode) {
    this.baiduCode = baiduCode;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getNuance_code() {
    return nuance_code;
  }

  public void setNuance_code(String nuance_code) {
    this.nuance_code = nuance_code;
  }

  public String getKeda_canHear() {
    return keda_canHear;
  }

  public void setKeda_canHear(String keda_canHear) {
    this.keda_canHear = keda_canHear;
  }

  public String getIsLingYun() {
    return isLingYun;
  }

  public void setIsLingYun(String isLingYun) {
    this.isLingYun = isLingYun;
  }

  public String getShowName() {
    return showName;
  }

  public void setShowName(String showName) {
    this.showName = showName;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public String getShowInputText() {
    return showInputText;
  }

  public String getShowInputTextHint() {
    return showInputTextHint;
  }

  public void setShowInputTextHint(String showInputTextHint) {
    this.showInputTextHint = showInputTextHint;
  }

  public void setShowInputText(String showInputText) {
    this.showInputText = showInputText;
  }

  public String getShowInputVoice() {
    return showInputVoice;
  }

  public void setShowInputVoice(String showInputVoice) {
    this.showInputVoice = showInputVoice;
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

  public String getYoudao_ocr_code() {
    return youdao_ocr_code;
  }

  public void setYoudao_ocr_code(String youdao_ocr_code) {
    this.youdao_ocr_code = youdao_ocr_code;
  }

  /**
   * Filled from the JSON key with the same name; without that key it stays null until it is set.
   */
  private String youdao_ocr_code;//有道ocr识别调用时的code
}
