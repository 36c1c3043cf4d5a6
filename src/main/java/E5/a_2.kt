package E5

/** Play Core's update info (obfuscated E5.a_2) is the project's update state. */
typealias a_2 = app.bridge.EventMessage
