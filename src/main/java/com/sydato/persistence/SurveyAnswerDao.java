/*
 * Maps SurveyAnswer objects to rows of the survey_answer table through greenDAO's AbstractDao,
 * using a Long id as the key. The Properties constants, the CREATE TABLE statement, the 1-based
 * binding indices and the cursor offsets all follow one column order, id first and questionType
 * last. A column that is added or moved must therefore change in all of these places together.
 * Writes go through bindValues and reads through readEntity; after an insert, updateKeyAfterInsert
 * copies the new row id back onto the object.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "survey_answer".
*/
public class SurveyAnswerDao extends AbstractDao<SurveyAnswer, Long> {

    public static final String TABLENAME = "survey_answer";

    /**
     * Properties of entity SurveyAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and is one less than its
         * binding index, so SurveyId, with ordinal 1, is bound at index 2 and read at offset+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SurveyId = new Property(1, Integer.class, "surveyId", false, "survey_id");
        public final static Property QuestionUUID = new Property(2, String.class, "questionUUID", false, "question_uuid");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "content_type");
        public final static Property ObjectId = new Property(4, Integer.class, "objectId", false, "object_id");
        public final static Property Answer = new Property(5, String.class, "answer", false, "answer");
        public final static Property SurveyVersion = new Property(6, Integer.class, "surveyVersion", false, "survey_version");
        public final static Property QuestionType = new Property(7, String.class, "questionType", false, "question_type");
    }


    public SurveyAnswerDao(DaoConfig config) {
        super(config);
    }
    
    public SurveyAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing if the table is already there; when it is false, execSQL fails on an existing
        // table. The id column is INTEGER PRIMARY KEY, so SQLite fills it with the row id whenever
        // an insert leaves it NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"survey_answer\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"survey_id\" INTEGER," + // 1: surveyId
                "\"question_uuid\" TEXT," + // 2: questionUUID
                "\"content_type\" TEXT," + // 3: contentType
                "\"object_id\" INTEGER," + // 4: objectId
                "\"answer\" TEXT," + // 5: answer
                "\"survey_version\" INTEGER," + // 6: surveyVersion
                "\"question_type\" TEXT);"); // 7: questionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"survey_answer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SurveyAnswer entity) {
        // Clearing first resets every parameter to NULL. A null field below skips its bind and is
        // stored as NULL, instead of keeping a value left on the statement by an earlier entity.
        stmt.clearBindings();
 
        // Parameters are 1-based and follow createTable's column order. For example, id null,
        // surveyId 3 and answer "yes", with the rest null, binds only index 2 to 3 and index 6 to
        // "yes". The id stays NULL, SQLite assigns a row id, and updateKeyAfterInsert writes it
        // back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            // Integer values are widened to long for bindLong and stored as SQLite INTEGER.
            stmt.bindLong(2, surveyId);
        }
 
        String questionUUID = entity.getQuestionUUID();
        if (questionUUID != null) {
            stmt.bindString(3, questionUUID);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(5, objectId);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }

        Integer surveyVersion = entity.getSurveyVersion();
        if (surveyVersion != null) {
            stmt.bindLong(7, surveyVersion);
        }

        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(8, questionType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SurveyAnswer entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. The two must stay in step with each other and with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }
 
        String questionUUID = entity.getQuestionUUID();
        if (questionUUID != null) {
            stmt.bindString(3, questionUUID);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(5, objectId);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }

        Integer surveyVersion = entity.getSurveyVersion();
        if (surveyVersion != null) {
            stmt.bindLong(7, surveyVersion);
        }

        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(8, questionType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when the stored id is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SurveyAnswer readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in Properties order, so with offset 0 the id is
        // column 0 and questionType is column 7. Each NULL column becomes a null field, never 0 or
        // an empty string.
        SurveyAnswer entity = new SurveyAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // surveyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionUUID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // objectId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answer
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // surveyVersion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // questionType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SurveyAnswer entity, int offset) {
        // Refills an existing instance from the same columns instead of creating a new one. Every
        // field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSurveyId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setQuestionUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setObjectId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSurveyVersion(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setQuestionType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SurveyAnswer entity, long rowId) {
        // Receives the row id that SQLite returned for the insert. Because id is this table's
        // INTEGER PRIMARY KEY, that row id is the stored id, so the object now carries the key it
        // was saved under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SurveyAnswer entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SurveyAnswer entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one. A
        // null id is what an object built without a key carries until an insert sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable, which fits the setters the DAO calls in
        // updateKeyAfterInsert and in the second readEntity.
        return true;
    }

}
