package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Item of the "data" field of an upload reply. No caller reads its fields yet.
 */
public class UploadFileResult implements Serializable {
}
