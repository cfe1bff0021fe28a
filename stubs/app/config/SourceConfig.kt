/*
 * Stand-in for the search-suggestion SDK's source settings (see stubs/app/search): what
 * app.geocode.DelegateHost's sourceConfig() answers (it answers none).
 */
package app.config

class SourceConfig
