package requests

/** Parameters of the consent info request: the defaults (no under-age tag, no debug geography). */
class ConsentRequest
