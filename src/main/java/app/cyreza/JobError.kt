/*
 * Three message-only exception types for job, input-file and space failures.
 */
package app.cyreza

class JobError(message: String) : Exception(message)

class InputFileError(message: String) : Exception(message)

class InsufficientSpaceError(message: String) : Exception(message)
