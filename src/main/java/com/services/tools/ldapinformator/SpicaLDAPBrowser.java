package com.services.tools.ldapinformator;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Consulta de los usuarios del directorio LDAP (JNDI, ldap://host:puerto).
 * <p>
 * El usuario es el DN con el que se hace el bind simple (vacio: bind anonimo). Como el llamador no
 * pasa base de busqueda, se buscan los usuarios (entradas con atributo uid) bajo cada uno de los
 * namingContexts que publica el directorio en su entrada raiz.
 * <p>
 * Quien llama borra los datos de todo usuario que falte en la tabla devuelta, asi que cualquier
 * fallo lanza SpicaLDAPException: nunca se devuelve una tabla parcial.
 */
public class SpicaLDAPBrowser
{
	private static final String FILTRO_USUARIOS = "(uid=*)";
	private static final String ATR_UID = "uid";
	private static final String ATR_CN = "cn";

	private String msUrl;
	private Hashtable mhtEntorno = new Hashtable();

	public SpicaLDAPBrowser(String psHost, int piPort, String psUser, String psPwd)
	{
		msUrl = "ldap://" + psHost + ":" + piPort;
		mhtEntorno.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		mhtEntorno.put(Context.PROVIDER_URL, msUrl);
		if (psUser != null && psUser.length() > 0)
		{
			mhtEntorno.put(Context.SECURITY_AUTHENTICATION, "simple");
			mhtEntorno.put(Context.SECURITY_PRINCIPAL, psUser);
			mhtEntorno.put(Context.SECURITY_CREDENTIALS, psPwd == null ? "" : psPwd);
		}
		else
		{
			mhtEntorno.put(Context.SECURITY_AUTHENTICATION, "none");
		}
	}

	/**
	 * Devuelve todos los usuarios del directorio: clave el uid en mayusculas, valor su cn (el uid
	 * si no tiene cn).
	 */
	public Hashtable getAllUsersName() throws SpicaLDAPException
	{
		Hashtable lhtUsuarios = new Hashtable();
		DirContext ldcContexto = null;
		try
		{
			ldcContexto = new InitialDirContext(mhtEntorno);
			Attribute laBases = ldcContexto.getAttributes("", new String[] { "namingContexts" }).get("namingContexts");
			if (laBases == null || laBases.size() == 0)
			{
				throw new SpicaLDAPException("El directorio " + msUrl + " no publica namingContexts");
			}

			SearchControls lscControles = new SearchControls();
			lscControles.setSearchScope(SearchControls.SUBTREE_SCOPE);
			lscControles.setReturningAttributes(new String[] { ATR_UID, ATR_CN });

			for (int i = 0; i < laBases.size(); i++)
			{
				NamingEnumeration lneResultados = ldcContexto.search(laBases.get(i).toString(), FILTRO_USUARIOS, lscControles);
				while (lneResultados.hasMore())
				{
					Attributes laAtributos = ((SearchResult) lneResultados.next()).getAttributes();
					Attribute laUid = laAtributos.get(ATR_UID);
					Attribute laCn = laAtributos.get(ATR_CN);
					for (int j = 0; j < laUid.size(); j++)
					{
						String lsUid = laUid.get(j).toString();
						lhtUsuarios.put(lsUid.toUpperCase(), laCn == null ? lsUid : laCn.get().toString());
					}
				}
			}
		}
		catch (NamingException ne)
		{
			throw new SpicaLDAPException("Error al consultar los usuarios del directorio " + msUrl + ": " + ne);
		}
		finally
		{
			if (ldcContexto != null)
			{
				try
				{
					ldcContexto.close();
				}
				catch (NamingException ne)
				{
				}
			}
		}

		return lhtUsuarios;
	}
}
