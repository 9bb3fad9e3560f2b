/*
 * Single Room database named post_db that holds post and image drafts. It is built on first use
 * and then shared through getInstance.
 */
package com.talnero.post.publish.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [PostDraft::class, ImageDraft::class], version = 1)
abstract class PostDatabase : RoomDatabase() {
    abstract fun postDao(): PostDao

    companion object {
        @Volatile
        private var instance: PostDatabase? = null

        fun getInstance(context: Context): PostDatabase {
            // Double-checked locking: the volatile read skips the lock once the database exists,
            // and the second check stops two threads from both building one.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    PostDatabase::class.java,
                    "post_db"
                ).build().apply { instance = this }
            }
        }
    }

}
