package com.sydato.android.migration;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.sf.jsqlparser.JSQLParserException;

import net.sf.jsqlparser.parser.CCJSqlParserUtil;

import net.sf.jsqlparser.statement.alter.Alter;
import net.sf.jsqlparser.statement.create.table.ColumnDefinition;
import net.sf.jsqlparser.statement.create.table.CreateTable;

public class MigrationDbUtils {

    /**
     * Drops a specified column from a table by recreating it without that column
     *
     * @param database   The SQLiteDatabase instance.
     * @param alterQuery The original ALTER TABLE DROP COLUMN query.
     * @return True if the operation was successful, false otherwise.
     */
    private static boolean dropColumn(SQLiteDatabase database, Alter alterQuery) {
        String tableName = alterQuery.getTable().getName(); // Extract table name from DROP COLUMN query
        String columnToDrop = alterQuery.getColumnName(); // Extract column name from DROP COLUMN query
        List<String> tableColumns = getTableColumns(database, tableName); // Get table columns

        // Remove the column to be dropped and create the list for SELECT columnList
        tableColumns.remove(columnToDrop);
        String columnList = TextUtils.join(",", tableColumns);

        String oldTableName = tableName + "_old"; // Old table name for renaming
        boolean restoreNeeded = false;
        try {
            // The table's own definition without the column, and its indexes, so that the new table
            // keeps its primary key, constraints, defaults and indexes
            CreateTable createTable = (CreateTable) CCJSqlParserUtil.parse(DatabaseUtils.stringForQuery(database,
                    "SELECT sql FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName}));
            Iterator<ColumnDefinition> columnDefinitions = createTable.getColumnDefinitions().iterator();
            while (columnDefinitions.hasNext()) {
                if (columnDefinitions.next().getColumnName().replace("\"", "").equals(columnToDrop)) {
                    columnDefinitions.remove();
                }
            }
            List<String> indexes = new ArrayList<>();
            Cursor cursor = database.rawQuery("SELECT sql FROM sqlite_master WHERE type = 'index' AND tbl_name = ? AND sql IS NOT NULL", new String[]{tableName});
            while (cursor.moveToNext()) {
                indexes.add(cursor.getString(0));
            }
            cursor.close();

            // Rename original table to old table name
            database.execSQL("ALTER TABLE " + tableName + " RENAME TO " + oldTableName + ";");
            restoreNeeded = true;

            // Create new table with desired columns and fill it from old table data
            database.execSQL(createTable + ";");
            database.execSQL("INSERT INTO " + tableName + " (" + columnList + ") SELECT " + columnList + " FROM " + oldTableName + ";");
            restoreNeeded = false;

            // Drop the old table (and its indexes), then index the new one the same way
            database.execSQL("DROP TABLE IF EXISTS " + oldTableName + ";");
            for (String index : indexes) {
                executeRawSql(database, index);
            }
            return true; // Successful operation
        } catch (SQLException | JSQLParserException exception) {
            exception.printStackTrace();
            if (restoreNeeded) {
                try {
                    // Put the original table back under its own name, in place of a half-built new one
                    database.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
                    database.execSQL("ALTER TABLE " + oldTableName + " RENAME TO " + tableName + ";");
                } catch (SQLException restoreException) {
                    restoreException.printStackTrace();
                }
            }
        }
        return false; // Failed operation
    }

    /**
     * Executes an ALTER TABLE SQL query.
     *
     * @param database   The SQLiteDatabase instance.
     * @param alterQuery The ALTER TABLE query.
     * @return True if the operation was successful, false otherwise.
     */
    private static boolean executeAlterStatement(SQLiteDatabase database, String alterQuery) {

        Alter alterStatement = getAlterStatement(alterQuery);
        if (alterStatement != null) { // if alterQuery is successfully parsed
            // Both the raw text and the parsed operation must say DROP, so a lowercase "drop
            // column" is not treated as a drop.
            boolean isDropColumn = isDropColumnOperation(alterQuery, alterStatement.getOperation()); // check if query is DROP COLUMN query or not
            // This runs for every parsed ALTER, whether it adds or drops a column.
            boolean isColumnExist = isColumnExist(database, alterStatement.getTable().getName(), alterStatement.getColumnName()); //check if column is exist in table or not
            if (isDropColumn) { // if query was DROP COLUMN query
                // if column exist in table then drop it or else return false
                if (isColumnExist) {
                    return dropColumn(database, alterStatement);
                }
                return false;
            } else {
                //if query was not DROP COLUMN query, then execute query if column doesn't exist in table
                //else do nothing and return false.
                if (!isColumnExist) {
                    // Non-drop ALTERs run only when the named column is missing, so rerunning an
                    // ADD COLUMN script is a no-op that returns false.
                    return executeRawSql(database, alterQuery);
                }
                return false;
            }
        } else {
            // Text that starts with ALT but does not parse as an Alter is still tried as is.
            return executeRawSql(database, alterQuery);
        }
    }

    /**
     * Executes a raw query SQL
     *
     * @param database The SQLiteDatabase instance.
     * @param sqlQuery The standard SQL query.
     * @return True if the operation was successful, false otherwise.
     */
    private static boolean executeRawSql(SQLiteDatabase database, String sqlQuery) {
        try {
            database.execSQL(sqlQuery);
            return true;
        } catch (SQLException exception) {
            // Failed ALTERs are logged as a warning because a duplicate column is the expected
            // cause.
            if (isAlterStatement(sqlQuery)) {
                Log.w("Guidebook", "Failed to create column. Most likely it already exists, which is fine.");
            } else {
                exception.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Executes a script of SQL statements in a transaction.
     * @see MigrationDbUtils#executeSqlScript(SQLiteDatabase, String, boolean)
     */
    public static int executeSqlScript(SQLiteDatabase database, String statements) throws IOException {
        return executeSqlScript(database, statements, true);
    }

    public static int executeSqlStatements(SQLiteDatabase database, String[] sqlStatements) {

        int numSuccessfulStatements = 0;
        boolean executed;
        for (String sql : sqlStatements) {
            sql = sql.trim();
            // Empty pieces, such as the text after the final separator, are skipped and not
            // counted.
            if (sql.length() <= 0) {
                continue;
            }
            executed = false;
            if (isAlterStatement(sql)) {
                executed = executeAlterStatement(database, sql);
            } else {
                executed = executeRawSql(database, sql);
            }
            if (executed) {
                numSuccessfulStatements++;
            }
        }
        return numSuccessfulStatements;
    }

    public static int executeSqlStatementsInTx(SQLiteDatabase database, String[] sqlStatements) {
        database.beginTransaction();
        try {
            int numSuccessfulStatements = executeSqlStatements(database, sqlStatements);
            // The transaction is committed even if some statements failed; the return count is the
            // only sign of failures.
            database.setTransactionSuccessful();
            return numSuccessfulStatements;
        } finally {
            database.endTransaction();
        }
    }

    private static Alter getAlterStatement(String query) {
        try {
            return (Alter) CCJSqlParserUtil.parse(query);
        } catch (JSQLParserException e) {
            // it's ok, the query is not valid
        } catch (ClassCastException e) {
            // cast failed, because it's not an Alter statement
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get Table column names
     *
     * @param tableName name of the table (ex: Ad, Tour, Speaker)
     * @return List of column names inside tableName
     */
    private static List<String> getTableColumns(SQLiteDatabase database, String tableName) {
        List<String> columns = new ArrayList<>(); // Initialize columns List
        // Query to get information about table columns
        String query = "PRAGMA table_info(" + tableName + ");";
        Cursor cursor = database.rawQuery(query, null);

        // Iterate through the cursor to extract column names
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close(); // Close the cursor

        return columns;
    }

    private static boolean isAlterStatement(String sql) {
        boolean isUpdate = false;
        int type = DatabaseUtils.getSqlStatementType(sql);
        // Texts under 3 characters can never count as ALTER.
        if (sql.length() >= 3) {
            String prefix = sql.substring(0, 3).toUpperCase(Locale.ROOT);
            isUpdate = (type == DatabaseUtils.STATEMENT_DDL && prefix.equals("ALT"));
        }
        return isUpdate;
    }

    /**
     * Check if column already exist in table or not.
     *
     * @param database   The SQLiteDatabase instance.
     * @param tableName  The name of the table.
     * @param columnName The name of the column to check.
     * @return True if the column exists, false otherwise.
     */
    private static boolean isColumnExist(SQLiteDatabase database, String tableName, String columnName) {
        String columnQuery = "SELECT * FROM " + tableName + " LIMIT 1";
        Cursor cursor = database.rawQuery(columnQuery, null);
        // Reads column names from the cursor's metadata, so an empty table still reports its
        // columns.
        boolean isColumnExist = cursor.getColumnIndex(columnName) != -1;
        cursor.close();
        return isColumnExist;
    }

    /**
     * Check for DropColumn query
     *
     * @param query     ALTER TABLE query to check DropColumn operation
     * @param operation The operation parsed from the query
     * @return true if query is DropColumn query otherwise false
     */
    private static boolean isDropColumnOperation(String query, String operation) {
        return (query.contains("DROP COLUMN")) && "DROP".equals(operation);
    }

    /**
     * Executes a script of SQL statments split by semicolon (;) followed by a line break.
     *
     * @param database      The SQLiteDatabase instance.
     * @param statements    The SQL statements to execute, separated by semicolons (;)
     * @param runInTransaction Determines whether to execute the SQL statements within a transaction
     * @return An integer representing the number of successful SQL statements executed.
     */
    public static int executeSqlScript(SQLiteDatabase database, String statements, boolean runInTransaction) {
        // Splits only where a semicolon, optional whitespace, then a line break occur; two
        // statements on one line stay together. "A;\nB;\n" gives "A", "B", "".
        String[] sqlStatements = statements.split(";(\\s)*[\n\r]");
        if (runInTransaction) {
            return executeSqlStatementsInTx(database, sqlStatements);
        } else {
            return executeSqlStatements(database, sqlStatements);
        }
    }
}
