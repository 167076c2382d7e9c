// Stand-in for the host: its loggers, handed on to the platform logging.
package com.inet.pdfc;

public class PDFCCore
{
    public static final Logger LOGGER_CORE    = new Logger( "pdfc.core" );

    public static final Logger LOGGER_COMPARE = new Logger( "pdfc.compare" );

    /**
     * A logger of the host.
     */
    public static class Logger
    {
        private final System.Logger logger;

        private Logger( String name )
        {
            logger = System.getLogger( name );
        }

        public void warn( String message )
        {
            logger.log( System.Logger.Level.WARNING, message );
        }

        public void error( Throwable error )
        {
            logger.log( System.Logger.Level.ERROR, error.getMessage(), error );
        }
    }
}
