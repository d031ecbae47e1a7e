/*
 * Replacement for the gdx-sqlite extension (not served by any registry): builds a Database that
 * hands on to sqlite-jdbc.
 */
package com.badlogic.gdx.sql;

public class DatabaseFactory {

	/** The file is the given name in the working directory; version and the scripts are not used. */
	public static Database getNewDatabase(String name, int version, String onCreate, String onUpgrade) {
		return new Database(name);
	}
}
