/*
 * Gathers the string keys used in request parameters and response fields. They include secretid,
 * nonce, timestamp and expired; options such as voice_format, engine_model_type, the filter flags,
 * needvad and hotword_id; and result fields such as code, message, result_list, seq, text,
 * start_time and end_time. The private constructor blocks instantiation, so the keys are reached
 * only statically.
 */
package com.tencent.aai.net.constant;

public final class HttpParameterKey {

  public static final String SECRET_ID = "secretid";

  public static final String NONCE = "nonce";

  public static final String TIMESTAMP = "timestamp";

  public static final String CODE = "code";

  public static final String MESSAGE = "message";

  public static final String RESULT = "result";

  public static final String AUTH_INFO = "auth_info";

  public static final String APPID = "appid";

  public static final String VOICE_TEXT_STR = "voice_text_str";

  public static final String VOICE_FORMAT = "voice_format";

  public static final String VOICE_ID = "voice_id";

  public static final String ENGINE_MODEL_TYPE = "engine_model_type";

  public static final String FILTER_MODAL = "filter_modal";

  public static final String FILTER_PUNC = "filter_punc";

  public static final String FILTER_DIRTY = "filter_dirty";

  public static final String RES_TYPE = "res_type";

  public static final String RESULT_LIST = "result_list";

  public static final String SEQ = "seq";

  public static final String END = "end";

  public static final String TEXT = "text";

  public static final String START_TIME = "start_time";

  public static final String END_TIME = "end_time";

  private HttpParameterKey() {}

  public static final String PROJECT_ID = "projectid";


  public static final String CONVERT_NUM_MODE = "convert_num_mode";

  public static final String NEED_VAD = "needvad";

  public static final String HOTWORD_ID = "hotword_id";

  /**
   * The constant name differs from its value, which is "source".
   */
  public static final String SOURCE_TYPE = "source";

  public static final String SLICE_TYPE = "slice_type";

  public static final String EXPIRED = "expired";

  public static final String ASYNC_REC = "async_rec";

  public static final String INDEX = "index";

  public static final String TEMPLATE_NAME = "template_name";

  public static final String VAD_SILENCE_TIME = "vad_silence_time";

  public static final String RESULT_TEXT_FORMAT = "result_text_format";

  public static final String FINAL = "final";

  public static final String EXTRA = "extra";

  /**
   * Unlike the other lowercase keys, this one is a capitalized HTTP header name.
   */
  public static final String SET_COOKIE = "Set-Cookie";

  public static final String SUB_SERVICE_TYPE = "sub_service_type";

  public static final String TIMEOUT = "timeout";

  public static final String MESSAGE_ID = "message_id";
}
