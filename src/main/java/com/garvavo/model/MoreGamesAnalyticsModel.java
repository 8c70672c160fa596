package com.garvavo.model;

/** The answer to a more-apps click record; nothing reads it. */
public class MoreGamesAnalyticsModel {
}
