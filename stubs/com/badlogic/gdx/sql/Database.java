/*
 * Replacement for the gdx-sqlite extension (not served by any registry): an SQLite file opened
 * through sqlite-jdbc.
 */
package com.badlogic.gdx.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class Database {

	private final String name;
	private Connection connection;

	Database(String name) {
		this.name = name;
	}

	/**
	 * Does nothing in this stub, whereas gdx-sqlite prepares the database in this call; the
	 * connection is made only in openOrCreateDatabase.
	 */
	public void setupDatabase() {
	}

	public void openOrCreateDatabase() throws SQLiteGdxException {
		try {
			connection = DriverManager.getConnection("jdbc:sqlite:" + name);
		} catch (SQLException e) {
			throw new SQLiteGdxException("No se pudo abrir " + name, e);
		}
	}

	public void execSQL(String sql) throws SQLiteGdxException {
		try (Statement statement = connection.createStatement()) {
			statement.executeUpdate(sql);
		} catch (SQLException e) {
			throw new SQLiteGdxException(sql, e);
		}
	}

	public DatabaseCursor rawQuery(String sql) throws SQLiteGdxException {
		try {
			return new DatabaseCursor(connection.createStatement().executeQuery(sql));
		} catch (SQLException e) {
			throw new SQLiteGdxException(sql, e);
		}
	}

	public void closeDatabase() throws SQLiteGdxException {
		try {
			connection.close();
		} catch (SQLException e) {
			throw new SQLiteGdxException(name, e);
		}
	}
}
