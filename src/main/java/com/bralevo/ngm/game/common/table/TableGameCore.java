/*
 * Abstract base for table game cores: the constructor hands its arguments to BaseGameCore and then
 * registers the table widget parser and builder. The overrides supply the table-specific
 * configuration parser, the login helper and the offline configurator. After the base jmmLoaded
 * handling, the show_additional_table_chips launch parameter is copied into the
 * TableGameConfiguration.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.widget.common.BuilderContainer;
import com.bralevo.ngm.core.jmm.impl.ParserContainer;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.BaseGameCore;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.net.GtsLoginHelper;
import com.bralevo.ngm.game.common.core.net.ILoginHelper;
import com.bralevo.ngm.game.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.table.net.TableCasinoLoginHelper;
import com.bralevo.ngm.game.common.table.net.TableCasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.table.ui.customwidget.builder.TableWidgetBuilder;
import com.bralevo.ngm.game.common.table.ui.customwidget.model.TableModel;
import com.bralevo.ngm.game.common.table.ui.customwidget.parser.TableParser;
import com.bralevo.ngm.game.common.table.utils.TableConfigurationParser;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.utils.log.Logger;

import java.util.List;
import java.util.Map;

public abstract class TableGameCore<T extends ResponseMessage> extends BaseGameCore<T> {

	public TableGameCore(CoreEssentials essentials,
			Map<String, List<String>> paramMap, IMessenger<String> messenger,
			IRemoteMessenger<String> remoteMessenger) {
		super(essentials, paramMap, messenger, remoteMessenger);
		// Runs during construction, so an override in a subclass executes before that subclass's
		// own field initializers and constructor body.
		registerCustomWidgets();
	}

	@Override
	protected ConfigurationParser getConfigurationParser(JsonObject rawConfig) {
		return new TableConfigurationParser(rawConfig);
	}

	@Override
	protected ILoginHelper<T> getLoginHelper() {
		// Chosen by server type: CASINO gets a TableCasinoLoginHelper built with
		// getBrokenDataClass(), GTS gets a GtsLoginHelper, and any other type yields null.
		return config.getServerType() == GameConfiguration.ServerType.CASINO ? new TableCasinoLoginHelper<T>(getBrokenDataClass()) : 
			config.getServerType() == GameConfiguration.ServerType.GTS ? new GtsLoginHelper<T>() : null;
	}

	@Override
	protected IOfflineConfigurator getOfflineConfigurator() {
		return new TableCasinoOfflineConfigurator(config);
	}

	protected void registerCustomWidgets() {
		ParserContainer.getInstance().registrateParser(new TableParser());
		BuilderContainer.getInstance().registreBuilder(TableModel.class, new TableWidgetBuilder());
	}

	@Override
	protected void jmmLoaded(Jmm jmm) {
    	// The base handling runs first; the parameter read below then replaces the configuration's
    	// current value when it is valid.
    	super.jmmLoaded(jmm);

    	// Only the first value of the parameter is used; a missing or empty list leaves the
    	// configuration unchanged.
    	List<String> showAdditionalTableChips = paramMap.get(TableGameConfiguration.Key.SHOW_ADDITIONAL_TABLE_CHIPS);
        if (showAdditionalTableChips != null && !showAdditionalTableChips.isEmpty()) {
        	try {
                int visible = Integer.parseInt(showAdditionalTableChips.get(0));
                // Values outside 0 to 2 are ignored without a warning, e.g. "2" sets 2 while "5"
                // keeps the current value; a non-numeric value such as "yes" only logs the warning
                // below.
                if (visible == 0 || visible == 1 || visible == 2)
                    ((TableGameConfiguration)config).setShowAdditionalTableChips(visible);
            } catch (NumberFormatException e) {
            	Logger.warn("Parameter show_additional_table_chips is not a number! Using default.");
            }
        }
	}
}
