package com.torrolix.weidou.event;

/**
 * Posted by the legacy home screen when the language is switched; carries the chosen mode.
 */
public class LanguageSwitchEvent {
    public String type;

    public LanguageSwitchEvent(String type) {
        this.type = type;
    }
}
