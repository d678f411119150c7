package com.beldarel.noteapp.common.api.bean;

/**
 * Declares no fields, so media entries hold no readable data here.
 */
public class FeedbackMediaInfo {

}
