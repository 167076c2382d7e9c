// Stand-in for the host: highlights kept per page of each document.
package com.inet.pdfc.generator.message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasicHighlightDataImpl implements HighlightData
{
    private final String                        name;

    private final Map<Integer, List<Highlight>> first  = new HashMap<>();

    private final Map<Integer, List<Highlight>> second = new HashMap<>();

    protected BasicHighlightDataImpl( String name )
    {
        this.name = name;
    }

    /**
     * @return the highlights per page of the first document
     */
    public Map<Integer, List<Highlight>> getFirst()
    {
        return first;
    }

    /**
     * @return the highlights per page of the second document
     */
    public Map<Integer, List<Highlight>> getSecond()
    {
        return second;
    }
}
