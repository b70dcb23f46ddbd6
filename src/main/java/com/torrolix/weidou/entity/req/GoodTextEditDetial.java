package com.torrolix.weidou.entity.req;

import java.io.Serializable;

/**
 * Request body the app sends; Gson writes the fields as the JSON keys.
 */
public class GoodTextEditDetial implements Serializable {

}
