/*
 * Replacement for the gdx-sqlite extension (not served by any registry): the rows of a query,
 * read with 0-based column indexes.
 */
package com.badlogic.gdx.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseCursor {

	private final ResultSet resultSet;

	DatabaseCursor(ResultSet resultSet) {
		this.resultSet = resultSet;
	}

	/** Moves to the next row; the query is closed after the last one. */
	public boolean next() {
		try {
			if (resultSet.next())
				return true;
			resultSet.getStatement().close();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return false;
	}

	public int getInt(int columnIndex) {
		try {
			return resultSet.getInt(columnIndex + 1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public float getFloat(int columnIndex) {
		try {
			return resultSet.getFloat(columnIndex + 1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
