/*
 * Replacement for the gdx-sqlite extension (not served by any registry): the error of a database
 * call.
 */
package com.badlogic.gdx.sql;

public class SQLiteGdxException extends Exception {

	public SQLiteGdxException(String message, Throwable cause) {
		super(message, cause);
	}
}
