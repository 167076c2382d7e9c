// Stand-in for the host: a group of differences that a comparison found.
package com.inet.pdfc.generator.model;

public class CompareDiffGroup
{
}
