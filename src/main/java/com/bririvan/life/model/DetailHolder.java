/*
 * Holds one CommentInfo as an ApiResponse that can be serialized.
 */
package com.bririvan.life.model;

import java.io.Serializable;

import com.bririvan.model.CommentInfo;

public final class DetailHolder extends ApiResponse implements Serializable{
	public CommentInfo detail;
}
