package config

/** The insert form's settings that InsertAdFragment declares as a field (nothing reads a member of it yet). */
class AdInsertionConfig
