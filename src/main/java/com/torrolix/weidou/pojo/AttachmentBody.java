package com.torrolix.weidou.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class AttachmentBody implements Serializable {
    public List<String> attachments;
}
