/*
 * Empty package-private marker interface that declares no methods.
 */
package funu;

interface Tagged {}
